// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (1.x is not served on Maven
// Central; the served 2.x AARs are built against the old android.support classes). Wraps one content view (its first
// child): pulling down while the content is at its top refreshes, pulling up while it is at its end loads more; a line
// of text above or below the content shows while the listener's work runs, until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmartRefreshLayout extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout refreshLayout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(SmartRefreshLayout refreshLayout);
    }

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator("正在刷新…");
        footer = indicator("正在加载…");
    }

    private TextView indicator(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(header, 0);
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Starts a refresh as if pulled down; false while a refresh or load is running. */
    public boolean autoRefresh() {
        if (busy()) {
            return false;
        }
        header.setVisibility(VISIBLE);
        post(() -> refreshListener.onRefresh(this));
        return true;
    }

    /** Ends the refresh; success only matters to the real library's finish animation. */
    public void finishRefresh(boolean success) {
        header.setVisibility(GONE);
    }

    public void finishLoadMore(boolean success) {
        footer.setVisibility(GONE);
    }

    private boolean busy() {
        return header.getVisibility() == VISIBLE || footer.getVisibility() == VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null && !busy()) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
                return autoRefresh();
            }
            if (dy < -touchSlop && loadMoreListener != null && !content.canScrollVertically(1)) {
                footer.setVisibility(VISIBLE);
                post(() -> loadMoreListener.onLoadMore(this));
                return true;
            }
        }
        return false;
    }
}
