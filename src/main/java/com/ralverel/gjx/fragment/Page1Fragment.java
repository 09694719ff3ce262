/*
 * Lists the saved tools, read through ToolDao from ToolDB, as chips in an AutoFlowLayout, or shows
 * an empty-state view when there are none. The list is rebuilt in onCreateView and again on every
 * onResume, so changes made in other screens show up on return. Tapping a chip opens that tool by
 * name through itemOnClick.openTool. A long press asks for confirmation, then deletes the tool by
 * name and rebuilds the list.
 */
package com.ralverel.gjx.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.ralverel.gjx.R;
import com.ralverel.gjx.activity.user.FavActivity;
import com.ralverel.gjx.click.itemOnClick;
import com.ralverel.gjx.db.Tool;
import com.ralverel.gjx.db.ToolDB;
import com.ralverel.gjx.db.ToolDao;
import com.ralverel.gjx.utils.ContextUtil;
import com.ralverel.gjx.widget.AutoFlowLayout;
import com.ralverel.gjx.widget.FlowAdapter;
import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.List;

public class Page1Fragment extends Fragment {

    /**
     * Pairs two strings for the BaseBannerInfo interface: getXBannerUrl returns imgurl and
     * getXBannerTitle returns tzurl, so the title slot carries tzurl.
     */
    public static class CustomViewsInfo implements BaseBannerInfo {

        private String imgurl;
        private String tzurl;

        public CustomViewsInfo(String imgurl,String tzurl) {
            this.imgurl = imgurl;
            this.tzurl = tzurl;
        }

        @Override
        public String getXBannerUrl() {
            return imgurl;
        }

        @Override
        public String getXBannerTitle() {
            return tzurl;
        }
    }

    private AutoFlowLayout flow1;
    /**
     * Set in onCreateView and set again on every AutoFlowLayout_1 call; disLike uses it to delete.
     */
    private ToolDao toolDao;
    /**
     * ll_none_star is the empty-state view shown in place of flow1, and tv_fav opens FavActivity.
     */
    private View ll_none_star, tv_fav;
    public Page1Fragment() {
    }

    public static Page1Fragment newInstance() {
        return new Page1Fragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment returns to the foreground, so tools added or
        // removed in another screen are shown.
        AutoFlowLayout_1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        toolDao = ToolDB.getDatabase(ContextUtil.getContext()).toolDao();
        View root = inflater.inflate(R.layout.fragment_page1, container, false);
        flow1 = root.findViewById(R.id.flow1);
        ll_none_star = root.findViewById(R.id.ll_none_star);
        tv_fav = root.findViewById(R.id.tv_fav);
        tv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FavActivity.class);
                // The extra is the string "true", not a boolean, so the receiving activity must
                // read it as a string.
                intent.putExtra("fav", "true");
                startActivity(intent);
            }
        });
        // onResume runs after this method, so on first display the list is built here and then
        // built again there.
        AutoFlowLayout_1();
        return root;
    }
    /**
     * Reads every Tool through toolDao.listAll, keeps only their names, and shows flow1 or
     * ll_none_star depending on whether any names came back. Any exception is printed, and the
     * views stay as they were before the call.
     */
    public void AutoFlowLayout_1() {
        try {
            toolDao = ToolDB.getDatabase(getActivity()).toolDao();
            List<Tool> tools = toolDao.listAll();
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.clear();
            for (Tool tool : tools) {
                arrayList.add(tool.getName());
            }
            // No saved tools: flow1 is hidden and the empty-state view is shown.
            if (arrayList.size() == 0) {
                flow1.setVisibility(View.GONE);
                ll_none_star.setVisibility(View.VISIBLE);
            } else {
                flow1.setVisibility(View.VISIBLE);
                ll_none_star.setVisibility(View.GONE);
                flow1.clearViews();
                flow1.setAdapter(new FlowAdapter(arrayList) {
                    @Override
                    public View getView(int index) {
                        // Each chip is inflated with no parent; its layout is left to the
                        // AutoFlowLayout.
                        View vv = getLayoutInflater().inflate(R.layout.item_gn, null);
                        Chip chip = vv.findViewById(R.id.chip);
                        // The lambdas below capture index, so each chip's tap and long press act
                        // on the name at that same position in arrayList.
                        chip.setText(arrayList.get(index));
                        chip.setOnClickListener(view -> {
                            itemOnClick.openTool(view.getContext(), arrayList.get(index));
                        });
                        chip.setOnLongClickListener(v -> {
                            disLike(v.getContext(), arrayList.get(index));
                            // Returning true consumes the long press, so lifting the finger does
                            // not also open the tool.
                            return true;
                        });
                        return vv;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks before removing a saved tool by name. The button listeners are attached in onShow
     * rather than through the builder; the builder's null listeners are only placeholders.
     */
    public void disLike(Context context, String name) {
        AlertDialog mDialog = new AlertDialog.Builder(context)
                .setPositiveButton("移除", null)
                .setNegativeButton("取消", null).create();
        mDialog.setTitle("取消收藏");
        mDialog.setMessage("确定将【" + name + "】移除收藏吗？");
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton only returns the buttons once the dialog is showing, which is why this
                // lookup is done inside onShow.
                Button positiveButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        try {
                            // The Tool passed to delete has only its name set, so the name is the
                            // only field delete has to match on.
                            Tool tool = new Tool();
                            tool.setName(name);
                            toolDao.delete(tool);
                            // Rebuilds the chips so the removed tool no longer appears.
                            AutoFlowLayout_1();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // In the finally block, so the success alert shows even if delete
                            // threw. context must be an Activity, or this cast throws
                            // ClassCastException.
                            Alerter.create((Activity) context)
                                    .setTitle("取消收藏成功")
                                    .setText("已将【" + name + "】从收藏夹移除")
                                    .setBackgroundColorInt(context.getResources().getColor(R.color.success))
                                    .show();
                        }
                    }
                });
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
            }
        });
        mDialog.show();
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        // Sets the dialog width to four fifths of the screen width, using integer division: for a
        // 1080-pixel-wide screen, 1080 / 5 * 4 = 864 pixels.
        attributes.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        mDialog.getWindow().setAttributes(attributes);
    }
}
