// Stand-in for com.tapadoo.alerter.Alerter (library not served on Maven Central): a banner with a title
// and a text laid over the top of the activity's window (decor view), removed after a few seconds or on tap.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Alerter {

    private static final String TAG = "alerter-banner";
    private static final long DURATION_MS = 3000;

    private final Activity activity;
    private CharSequence title;
    private CharSequence text;
    private int backgroundColor = 0xFF323232;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Alerter setBackgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Safe from any thread: the banner is added on the activity's UI thread. */
    public void show() {
        // Returns nothing, unlike the library's show, which hands back the Alert it displays.
        activity.runOnUiThread(this::attach);
    }

    /**
     * The banner simply appears and vanishes here, with none of the slide-in and slide-out
     * animation the library plays.
     */
    private void attach() {
        if (activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View old = decor.findViewWithTag(TAG);
        if (old != null) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int top = statusBarId > 0 ? activity.getResources().getDimensionPixelSize(statusBarId) : 0;

        LinearLayout banner = new LinearLayout(activity);
        banner.setTag(TAG);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(backgroundColor);
        banner.setPadding(pad, top + pad, pad, pad);
        banner.setElevation(8 * density);
        addLine(banner, title, 16, Typeface.BOLD);
        addLine(banner, text, 14, Typeface.NORMAL);
        banner.setOnClickListener(v -> remove(decor, banner));
        decor.addView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner.postDelayed(() -> remove(decor, banner), DURATION_MS);
    }

    private void addLine(LinearLayout banner, CharSequence line, int sp, int style) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        TextView view = new TextView(activity);
        view.setText(line);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setTypeface(null, style);
        banner.addView(view);
    }

    private static void remove(ViewGroup decor, View banner) {
        if (banner.getParent() == decor) {
            decor.removeView(banner);
        }
    }
}
