/*
 * Shows two collapsible groups of tool chips and refetches their contents from the server each
 * time the fragment resumes. initData splits the returned rows by tool type id into toolModels10
 * and toolModels9, and bindView then rebuilds the chips in flow2 and flow1 from those lists.
 * Tapping a chip opens its tool, and a long press asks whether to add the tool to favourites
 * through the Tool DAO. The expanded or collapsed state of each group is kept in the "sp"
 * preferences under keys "10" and "11". Visible restores that state when the view is created, and
 * the card click listeners flip it.
 */
package com.ralverel.gjx.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.MainActivity;
import com.ralverel.gjx.R;
import com.ralverel.gjx.click.itemOnClick;
import com.ralverel.gjx.constant.Constant;
import com.ralverel.gjx.db.Tool;
import com.ralverel.gjx.db.ToolDB;
import com.ralverel.gjx.db.ToolDao;
import com.ralverel.gjx.model.system.TableModel;
import com.ralverel.gjx.model.system.ToolModel;
import com.ralverel.gjx.utils.ContextUtil;
import com.ralverel.gjx.utils.SharePreUtil;
import com.ralverel.gjx.widget.AutoFlowLayout;
import com.ralverel.gjx.widget.FlowAdapter;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Page3Fragment extends Fragment {

    private ToolDao toolDao;
    /**
     * flow1 is toggled by card1 under key "10", with img1 as its arrow; flow2 is toggled by card2
     * under key "11", with img2 as its arrow.
     */
    private AutoFlowLayout flow1, flow2;
    /**
     * Holds rows whose tool type id is "10"; bindView shows them in flow2.
     */
    private List<ToolModel> toolModels10;
    /**
     * Holds rows whose tool type id is "9"; bindView shows them in flow1.
     */
    private List<ToolModel> toolModels9;
    private ImageView img1, img2;
    private SharedPreferences sp;
    private ViewGroup root;

    public static Page3Fragment newInstance() {
        return new Page3Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page3, container, false);
        // Like uses this DAO later to insert favourites.
        toolDao = ToolDB.getDatabase(ContextUtil.getContext()).toolDao();
        sp = getContext().getSharedPreferences("sp", Context.MODE_PRIVATE);
        root = view.findViewById(R.id.root);
        toolModels10 = new ArrayList<>();
        toolModels9 = new ArrayList<>();

        View card1 = view.findViewById(R.id.card1);
        View card2 = view.findViewById(R.id.card2);
        img1 = view.findViewById(R.id.img1);
        img2 = view.findViewById(R.id.img2);
        flow1 = view.findViewById(R.id.flow1);
        flow2 = view.findViewById(R.id.flow2);
        // Must run after sp, flow1, flow2, img1 and img2 are assigned, because it reads every one
        // of them.
        Visible();
        card1.setOnClickListener(v -> {
            // The default of true means each group starts expanded on first use. An expanded group
            // has its arrow at 90 degrees and a collapsed one at 0.
            if (sp.getBoolean("10", true)) {
                // Starting the transition before the visibility change lets ChangeBounds animate
                // the shift of the other views inside root.
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow1.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img1, "rotation", 90f, 0f);
                animator.setDuration(400);
                animator.start();
                // commit writes synchronously, so the next Visible call reads the new value.
                sp.edit().putBoolean("10", false).commit();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow1.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img1, "rotation", 0f, 90f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("10", true).commit();
            }
        });
        card2.setOnClickListener(v -> {
            // Same toggle as card1, applied to flow2 and img2 under key "11".
            if (sp.getBoolean("11", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow2.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "rotation", 90f, 0f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("11", false).commit();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow2.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "rotation", 0f, 90f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("11", true).commit();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, not only when the view is created.
        initData();
    }


    /**
     * Runs at the start of each response so that repeated loads do not append duplicate rows.
     */
    private void cleanData() {
        toolModels10.clear();
        toolModels9.clear();
    }

    public void initData() {
        String loginName = SharePreUtil.getString(Constant.login_name, "");
        // The login name comes from the stored preference and is an empty string when nobody is
        // logged in.
        String url = Constant.URL + "/tool/get_list2" + "?loginName=" + loginName;
        HttpRequest.build(getActivity(), url).addHeaders("Charset", "UTF-8").setResponseListener(new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                try {
                    // The lists are emptied before parsing. If parsing then throws, bindView is
                    // never reached and the chips already on screen stay as they were.
                    cleanData();
                    Log.e("hkj", "fargment3: " + response);
                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic argument, so Gson builds ToolModel
                    // rows instead of plain maps.
                    TableModel<ToolModel> model = gson.fromJson(response, new TypeToken<TableModel<ToolModel>>() {
                    }.getType());
                    int code = model.getCode();
                    model.getMsg();
                    ArrayList<ToolModel> rows = model.getRows();
                    // Only code 0 rebinds the views. Any other code leaves the lists empty and the
                    // old chips in place, and any exception, such as a null response, is swallowed
                    // by the catch.
                    if (code == 0) {
                        // Rows with other type ids are dropped. For example, rows typed "10", "9"
                        // and "3" put one row in each list and ignore the "3".
                        for (ToolModel row : rows) {
                            String toolTypeId = row.getToolTypeId();
                            if ("10".equals(toolTypeId)) {
                                toolModels10.add(row);
                            } else if ("9".equals(toolTypeId)) {
                                toolModels9.add(row);
                            }
                        }
                        bindView();
                    }
                } catch (Exception exception) {

                }
            }
        }).doGet();
    }


    private void bindView() {
        // flow2 receives the type "10" tools and flow1 the type "9" tools.
        bindToolModel(flow2, toolModels10);
        bindToolModel(flow1, toolModels9);
    }

    private void bindToolModel(AutoFlowLayout flowLayout, List<ToolModel> toolmodels) {
        // The old chips are cleared before the new adapter is set, so a reload replaces the chips
        // instead of stacking new ones on top.
        flowLayout.clearViews();
        flowLayout.setAdapter(new FlowAdapter(toolmodels) {
            @Override
            public View getView(int index) {
                // Called once per index. The model is captured by each chip's click listeners, so
                // every chip opens and favourites its own tool.
                ToolModel model = toolmodels.get(index);
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);
                chip.setText(model.getToolName());
                chip.setOnClickListener(v -> itemOnClick.jumpToolActivity(v.getContext(), model));
                chip.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Like(v.getContext(), model.getToolName());
                        // Returns true, so lifting the finger does not also open the tool.
                        return true;
                    }
                });
                return view;
            }
        });
    }

    /**
     * Applies the stored states with zero-duration rotations, so the arrows start at the right
     * angle without visibly animating. Writing the value back also stores the default true on
     * first run.
     */
    public void Visible() {
        if (sp.getBoolean("10", true)) {
            flow1.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img1, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("10", true).commit();
        } else {
            flow1.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img1, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("10", false).commit();
        }
        if (sp.getBoolean("11", true)) {
            flow2.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("11", true).commit();
        } else {
            flow2.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("11", false).commit();
        }
    }

    /**
     * Shows a confirmation dialog. Confirming inserts a Tool with the given name, shows a success
     * alert and asks MainActivity to refresh its favourites, while a failure shows an error alert
     * instead.
     */
    public void Like(Context context, String name) {
        AlertDialog mDialog = new AlertDialog.Builder(context)
                .setPositiveButton("添加", null)
                .setNegativeButton("取消", null)
                .create();
        mDialog.setTitle("收藏功能");
        mDialog.setMessage("确定将【" + name + "】添加至收藏吗？");
        // The dialog's buttons can only be fetched once it is shown, so their listeners are
        // attached in onShow, and each listener dismisses the dialog itself.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positiveButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        try {
                            Tool tool = new Tool();
                            tool.setName(name);
                            // The insert runs directly on the click thread. Any exception it
                            // throws skips the success alert and the refresh and goes to the
                            // catch.
                            toolDao.insert(tool);
                            // The success alert shows only once the insert worked. The context
                            // must be an Activity.
                            Alerter.create((Activity) context)
                                    .setTitle("收藏成功")
                                    .setText("已将【" + name + "】添加至收藏夹")
                                    .setBackgroundColorInt(context.getResources().getColor(R.color.success))
                                    .show();
                            ((MainActivity) getActivity()).refreshFavourites();
                        } catch (Exception exception) {
                            // The failure alert also casts the context to Activity.
                            exception.printStackTrace();
                            Alerter.create((Activity) context)
                                    .setTitle("收藏失败")
                                    .setText("未能将【" + name + "】添加至收藏夹")
                                    .setBackgroundColorInt(context.getResources().getColor(R.color.error))
                                    .show();
                        }
                    }
                });
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
            }

        });
        mDialog.show();
        // The window is resized after show() to four fifths of the screen width. The integer
        // division happens first, so 1080 / 5 * 4 gives 864.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * Fetches a name and an image address for the given number, puts the name into txt, and loads
     * the image into img. Glide skips both the memory and disk caches, so the image is fetched
     * fresh each time. Any failure, including a non-string name that breaks the cast, is ignored.
     */
    public void QQ(String QQ, ImageView img, TextView txt) {
        HttpRequest.build(getContext(), "https://tenapi.cn/qqname/?qq=" + QQ).addHeaders("Charset", "UTF-8").setResponseListener(new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                try {
                    Gson gson = new Gson();
                    HashMap<String, Object> rsp = gson.fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    txt.setText((CharSequence) rsp.get("name"));
                    Glide.with(getContext()).load(rsp.get("imgurl")).
                            skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img);
                } catch (Exception e) {
                }
            }
        }).doGet();
    }

}
