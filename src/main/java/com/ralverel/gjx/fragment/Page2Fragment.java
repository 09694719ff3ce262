/*
 * Shows eight collapsible groups of tool chips, a line of text fetched from a public poem service,
 * and buttons that open the account and favourites screens. On each resume it refreshes the member
 * times from the server when a login name is stored, then loads the tool list, sorts each tool
 * into one of eight lists by its type id and binds each list into its flow layout. The eight
 * lists, the SharedPreferences file "sp" and the views are shared state: the lists are cleared and
 * refilled on every load. Whether each group is expanded is kept under the keys "1" to "8" and
 * restored when the view is created. A long press on a chip opens a dialog that saves the tool's
 * name as a favourite.
 */
package com.ralverel.gjx.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.MainActivity;
import com.ralverel.gjx.R;
import com.ralverel.gjx.activity.user.AccountActivity;
import com.ralverel.gjx.activity.user.FavActivity;
import com.ralverel.gjx.click.itemOnClick;
import com.ralverel.gjx.constant.Constant;
import com.ralverel.gjx.db.Tool;
import com.ralverel.gjx.db.ToolDB;
import com.ralverel.gjx.db.ToolDao;
import com.ralverel.gjx.db.tool.ToolModelDB;
import com.ralverel.gjx.model.system.MsgModel;
import com.ralverel.gjx.model.system.TableModel;
import com.ralverel.gjx.model.system.ToolModel;
import com.ralverel.gjx.model.system.UserModel;
import com.ralverel.gjx.utils.ContextUtil;
import com.ralverel.gjx.utils.DateUtil;
import com.ralverel.gjx.utils.SharePreUtil;
import com.ralverel.gjx.widget.AutoFlowLayout;
import com.ralverel.gjx.widget.FlowAdapter;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.List;

public class Page2Fragment extends Fragment {

    /**
     * Header buttons; in onCreateView they are wired to start AccountActivity and FavActivity.
     */
    private View button1, button2;
    /**
     * Header card N toggles group N: tapping it shows or hides flowN and rotates imgN.
     */
    private MaterialCardView card1, card2, card3, card4, card5, card6, card7, card8;
    /**
     * Arrow icons whose rotation mirrors the group state: 90 degrees when the group is expanded, 0
     * when it is collapsed.
     */
    private ImageView img1, img2, img3, img4, img5, img6, img7, img8;
    /**
     * Flow layouts that hold the chips of the groups; flowN is bound from toolModelsN by
     * AutoFlowLayout_N.
     */
    private AutoFlowLayout flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8;
    /**
     * Receives the raw body of the poem request in onCreateView; the null check in the callback
     * guards the write.
     */
    private TextView sub;
    /**
     * Private preferences file "sp"; keys "1" to "8" hold whether each group is expanded, and a
     * missing key reads as expanded.
     */
    private SharedPreferences sp;
    /**
     * One list per tool type id "1" to "8". cleanData empties them at the start of each load so
     * repeated loads do not pile up duplicates.
     */
    private List<ToolModel> toolModels1, toolModels2, toolModels3, toolModels4, toolModels5, toolModels6, toolModels7, toolModels8;
    /**
     * Favourites table access, used only by the confirm button of the dialog in Like.
     */
    private ToolDao toolDao;
    /**
     * Scene root passed to TransitionManager so the sections below a toggled group slide into
     * place instead of jumping.
     */
    private ViewGroup root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from the application-wide context given by ContextUtil, not the fragment's
        // context, before the layout is inflated.
        toolDao = ToolDB.getDatabase(ContextUtil.getContext()).toolDao();
        View view = inflater.inflate(R.layout.fragment_page2, container, false);
        // The lists are created before any request starts, so a callback that arrives early never
        // finds a null list.
        toolModels1 = new ArrayList<>();
        toolModels2 = new ArrayList<>();
        toolModels3 = new ArrayList<>();
        toolModels4 = new ArrayList<>();
        toolModels5 = new ArrayList<>();
        toolModels6 = new ArrayList<>();
        toolModels7 = new ArrayList<>();
        toolModels8 = new ArrayList<>();

        root = view.findViewById(R.id.root);
        // Must be set before Visible() below, which reads and writes this preferences file.
        sp = getContext().getSharedPreferences("sp", Context.MODE_PRIVATE);
        sub = view.findViewById(R.id.sub);

        flow1 = view.findViewById(R.id.flow1);
        flow2 = view.findViewById(R.id.flow2);
        flow3 = view.findViewById(R.id.flow3);
        flow4 = view.findViewById(R.id.flow4);
        flow5 = view.findViewById(R.id.flow5);
        flow6 = view.findViewById(R.id.flow6);
        flow7 = view.findViewById(R.id.flow7);
        flow8 = view.findViewById(R.id.flow8);

        img1 = view.findViewById(R.id.img1);
        img2 = view.findViewById(R.id.img2);
        img3 = view.findViewById(R.id.img3);
        img4 = view.findViewById(R.id.img4);
        img5 = view.findViewById(R.id.img5);
        img6 = view.findViewById(R.id.img6);
        img7 = view.findViewById(R.id.img7);
        img8 = view.findViewById(R.id.img8);

        // Runs only after sp and all eight flows and arrows are found, since it touches each of
        // them.
        Visible();

        card1 = view.findViewById(R.id.card1);
        card2 = view.findViewById(R.id.card2);
        card3 = view.findViewById(R.id.card3);
        card4 = view.findViewById(R.id.card4);
        card5 = view.findViewById(R.id.card5);
        card6 = view.findViewById(R.id.card6);
        card7 = view.findViewById(R.id.card7);
        card8 = view.findViewById(R.id.card8);
        // Card listeners can be set only now, once all eight cards are found.
        Visible_bt();

        button1 = view.findViewById(R.id.button1);
        button2 = view.findViewById(R.id.button2);

        // Both buttons start a screen with an explicit Intent from the host activity and pass no
        // extras.
        button1.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), AccountActivity.class)));
        button2.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), FavActivity.class)));

        // The whole response body is shown as plain text with no parsing, and this request does
        // not depend on the tool list.
        HttpRequest.build(getActivity(), "https://v1.jinrishici.com/all.txt")
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (sub != null) {
                            sub.setText(response);
                        }
                    }
                }).doGet();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次显示到该界面时，请求一次会员状态
        String loginName = SharePreUtil.getString(Constant.login_name, "");
        // With no stored login name there are no member times to refresh, so the tool list loads
        // straight away using whatever times were stored before.
        if (TextUtils.isEmpty(loginName)) {
            initData();
        } else {
            // The user request comes first and calls initData from its callback, so the card
            // member time is stored before initData filters tools by it.
            requestUserInfo(loginName);
        }
    }

    //获取基础信息
    private void requestUserInfo(String loginName) {
        // Uri.encode escapes the name for the query string, so "a b&c" is sent as "a%20b%26c" and
        // cannot add a parameter of its own.
        HttpRequest.build(getActivity(), Constant.URL + "/appuser/get_user_info?loginName=" + Uri.encode(loginName))
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // If the body does not parse, or code is not 0, nothing is stored and
                        // the tool list loads with the times stored before.
                        try {
                            Log.e("hkj", "" + response);
                            MsgModel<UserModel> msgModel = new Gson().fromJson(response, new TypeToken<MsgModel<UserModel>>() {
                            }.getType());
                            // Code 0 marks success in MsgModel; msg is read but not shown.
                            int code = msgModel.getCode();
                            String msg = msgModel.getMsg();
                            if (code == 0) {
                                UserModel userModel = msgModel.getData();
                                String vipTime = userModel.getVipTime();//普通会员时间
                                String cardVipTime = userModel.getCardVipTime();//卡密会员时间
                                // Both times go to shared preferences so later loads and other
                                // screens can read them; only the card member time is read in this
                                // file, in initData.
                                SharePreUtil.putString(Constant.vip_time, vipTime);
                                SharePreUtil.putString(Constant.card_vip_time, cardVipTime);
                                // initData is reached on the success branch, the error-code branch
                                // and the catch below, so the tool list loads however the user
                                // request ends.
                                initData();
                            } else {
                                initData();
                            }

                        } catch (Exception e) {
                            initData();
                        }
                    }
                }).doPost();
    }


    /**
     * Binds each flow from its matching list; it must run after the lists are filled, which
     * initData ensures by calling it last.
     */
    private void bindView() {
        AutoFlowLayout_1();
        AutoFlowLayout_2();
        AutoFlowLayout_3();
        AutoFlowLayout_4();
        AutoFlowLayout_5();
        AutoFlowLayout_6();
        AutoFlowLayout_7();
        AutoFlowLayout_8();
    }


    /**
     * Empties all eight lists in place, keeping the same list objects that the bound adapters
     * captured.
     */
    private void cleanData() {
        toolModels1.clear();
        toolModels2.clear();
        toolModels3.clear();
        toolModels4.clear();
        toolModels5.clear();
        toolModels6.clear();
        toolModels7.clear();
        toolModels8.clear();
    }

    //从本地读取数据
    private void requestData() {
        cleanData();
        List<ToolModel> list = ToolModelDB.getDatabase(getActivity()).toolModelDao().listAll();
        for (int i = 0; i < list.size(); i++) {
            ToolModel toolModel = list.get(i);
            String toolTypeId = toolModel.getToolTypeId();

            // A type id outside "1" to "8", or a null one, matches no branch and the tool is
            // dropped; "1".equals(null) is false, so null does not throw.
            if ("1".equals(toolTypeId)) {
                toolModels1.add(toolModel);
            } else if ("2".equals(toolTypeId)) {
                toolModels2.add(toolModel);
            } else if ("3".equals(toolTypeId)) {
                toolModels3.add(toolModel);
            } else if ("4".equals(toolTypeId)) {
                toolModels4.add(toolModel);
            } else if ("5".equals(toolTypeId)) {
                toolModels5.add(toolModel);
            } else if ("6".equals(toolTypeId)) {
                toolModels6.add(toolModel);
            } else if ("7".equals(toolTypeId)) {
                toolModels7.add(toolModel);
            } else if ("8".equals(toolTypeId)) {
                toolModels8.add(toolModel);
            }
        }

    }

    /**
     * Binds group 1; AutoFlowLayout_2 to AutoFlowLayout_8 do the same for their own flow and list.
     */
    public void AutoFlowLayout_1() {
        bindToolModel(flow1, toolModels1);

    }

    /**
     * Fetches the full tool list from the server, drops card member tools when the stored card
     * member time does not pass DateUtil.afterToday, sorts the rest into the eight lists by type
     * id and rebinds all flows. The request is posted with no body.
     */
    public void initData() {
        HttpRequest.build(getActivity(), Constant.URL + "/tool/get_list")
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        try {
                            // Cleared before parsing, so a failed or rejected answer leaves every
                            // list empty, not half filled.
                            cleanData();

                            // Gson returns null for a null body, so a request that failed with no
                            // body throws on getCode and ends in the catch below.
                            TableModel<ToolModel> tableModel = new Gson().fromJson(response, new TypeToken<TableModel<ToolModel>>() {
                            }.getType());
                            int code = tableModel.getCode();
                            String msg = tableModel.getMsg();
                            ArrayList<ToolModel> toolModels = tableModel.getRows();
                            // Only code 0 fills the lists and rebinds; any other code leaves the
                            // lists empty and skips bindView.
                            if (code == 0) {
                                for (int i = 0; i < toolModels.size(); i++) {
                                    ToolModel toolModel = toolModels.get(i);
                                    String toolTypeId = toolModel.getToolTypeId();

                                    // Tools marked "1" are card member tools: for example, a card
                                    // tool of type "3" joins toolModels3 only when
                                    // DateUtil.afterToday returns true for the stored card time,
                                    // and is dropped when it returns false or the time was never
                                    // stored.
                                    if ("1".equals(toolModel.getIsCardVip())) {
                                        String cardTime = SharePreUtil.getString(Constant.card_vip_time, "");
                                        if (DateUtil.afterToday(cardTime)) {
                                            if ("1".equals(toolTypeId)) {
                                                toolModels1.add(toolModel);
                                            } else if ("2".equals(toolTypeId)) {
                                                toolModels2.add(toolModel);
                                            } else if ("3".equals(toolTypeId)) {
                                                toolModels3.add(toolModel);
                                            } else if ("4".equals(toolTypeId)) {
                                                toolModels4.add(toolModel);
                                            } else if ("5".equals(toolTypeId)) {
                                                toolModels5.add(toolModel);
                                            } else if ("6".equals(toolTypeId)) {
                                                toolModels6.add(toolModel);
                                            } else if ("7".equals(toolTypeId)) {
                                                toolModels7.add(toolModel);
                                            } else if ("8".equals(toolTypeId)) {
                                                toolModels8.add(toolModel);
                                            }
                                        }
                                    } else {
                                        // Tools not marked "1", including a null flag, are always
                                        // sorted by type id with the same mapping as above.
                                        if ("1".equals(toolTypeId)) {
                                            toolModels1.add(toolModel);
                                        } else if ("2".equals(toolTypeId)) {
                                            toolModels2.add(toolModel);
                                        } else if ("3".equals(toolTypeId)) {
                                            toolModels3.add(toolModel);
                                        } else if ("4".equals(toolTypeId)) {
                                            toolModels4.add(toolModel);
                                        } else if ("5".equals(toolTypeId)) {
                                            toolModels5.add(toolModel);
                                        } else if ("6".equals(toolTypeId)) {
                                            toolModels6.add(toolModel);
                                        } else if ("7".equals(toolTypeId)) {
                                            toolModels7.add(toolModel);
                                        } else if ("8".equals(toolTypeId)) {
                                            toolModels8.add(toolModel);
                                        }
                                    }

                                }
                                // Rebinding happens once, after every row is sorted, so each flow
                                // is built from its complete list.
                                bindView();
                            }

                        } catch (Exception e) {
                            // the page may be gone by the time a failed answer arrives
                            if (isAdded()) {
                                Alerter.create(getActivity())
                                        .setTitle("加载失败")
                                        .setText("工具列表加载失败，请稍后重试")
                                        .setBackgroundColorInt(getResources().getColor(R.color.error))
                                        .show();
                            }
                        }
                    }
                }).doPost();
    }


    /**
     * Builds a confirm dialog for saving a tool name as a favourite and widens it to four fifths
     * of the screen width. context must be an Activity, because both banners cast it to Activity
     * for Alerter.
     */
    public void Like(Context context, String name) {
        AlertDialog mDialog = new AlertDialog.Builder(context)
                .setPositiveButton("添加", null)
                .setNegativeButton("取消", null).create();
        // The name is quoted inside the brackets of the message as given, with no escaping or
        // trimming.
        mDialog.setTitle("收藏功能");
        mDialog.setMessage("确定将【" + name + "】添加至收藏吗？");
        // AlertDialog creates its buttons only when shown, so getButton is called in onShow;
        // setting the listeners here replaces the null ones passed to the builder.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button yesButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button noButton = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before the insert, so either banner appears over the
                        // screen, not over the dialog.
                        mDialog.dismiss();
                        try {
                            // Only the name is set on the new row, and the insert runs on the UI
                            // thread inside this click.
                            Tool tool = new Tool();
                            tool.setName(name);
                            // After the insert, the host is cast to MainActivity so it can refresh
                            // its favourites list. A different host throws, and the exception is
                            // caught below. The success banner shows only once the insert worked.
                            toolDao.insert(tool);
                            Alerter.create((Activity) context)
                                    .setTitle("收藏成功")
                                    .setText("已将【" + name + "】添加至收藏夹")
                                    .setBackgroundColorInt(context.getResources().getColor(R.color.success))
                                    .show();

                            ((MainActivity) getActivity()).refreshFavourites();

                        } catch (Exception e) {
                            // Any failure, from the insert or from the cast to MainActivity, lands
                            // here and shows the failure banner.
                            e.printStackTrace();
                            Alerter.create((Activity) context)
                                    .setTitle("收藏失败")
                                    .setText("未能将【" + name + "】添加至收藏夹")
                                    .setBackgroundColorInt(context.getResources().getColor(R.color.error))
                                    .show();
                        }

                    }
                });
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the dialog; nothing is stored.
                        mDialog.dismiss();
                    }
                });
            }
        });
        // The window width can be changed only after show(), once the dialog window has its
        // attributes.
        mDialog.show();

        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Integer math divides first: a 1080 px wide screen gives 1080 / 5 * 4 = 864 px, and 1079
        // px gives 215 * 4 = 860 px.
        lp.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        mDialog.getWindow().setAttributes(lp);
    }

    public void AutoFlowLayout_2() {
        bindToolModel(flow2, toolModels2);
    }

    public void AutoFlowLayout_3() {
        bindToolModel(flow3, toolModels3);
    }

    /**
     * Clears the flow, then gives it an adapter that makes one chip view per tool. The chips are
     * built from the list passed in, which is one of the eight field lists.
     */
    private void bindToolModel(AutoFlowLayout flow, List<ToolModel> toolmodels) {
        // Clearing first keeps the chips of an earlier bind from staying next to the new ones.
        flow.clearViews();
        flow.setAdapter(new FlowAdapter(toolmodels) {
            @Override
            public View getView(int position) {
                // getView reads the captured list object at call time, so it depends on that field
                // list still holding the tools bound here.
                ToolModel toolModel = toolmodels.get(position);
                // Inflated with no parent, so each item is a new view that the flow layout adds
                // itself.
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);
                chip.setText(toolModel.getToolName());
                // Tap opens the tool through itemOnClick.jumpToolActivity with the chip's context
                // and the full model.
                chip.setOnClickListener(v -> {
                    itemOnClick.jumpToolActivity(v.getContext(), toolModel);
                });
                chip.setOnLongClickListener(v -> {
                    //加入收藏功能-弹出dialog
                    Like(v.getContext(), toolModel.getToolName());
                    // consumed, so lifting the finger does not also open the tool
                    return true;
                });
                return view;

            }
        });
    }

    public void AutoFlowLayout_4() {
        bindToolModel(flow4, toolModels4);
    }

    public void AutoFlowLayout_5() {
        bindToolModel(flow5, toolModels5);
    }

    public void AutoFlowLayout_6() {
        bindToolModel(flow6, toolModels6);
    }

    public void AutoFlowLayout_7() {
        bindToolModel(flow7, toolModels7);
    }

    public void AutoFlowLayout_8() {
        bindToolModel(flow8, toolModels8);
    }

    /**
     * Restores each group from sp when the view is created: a stored true or a missing key shows
     * the flow with the arrow at 90 degrees, a stored false hides it with the arrow at 0. No
     * transition is used here, so the restored layout appears at once.
     */
    public void Visible() {//加载时默认列表可见性
        // The default true means every group starts expanded on first launch.
        if (sp.getBoolean("1", true) == true) {
            flow1.setVisibility(View.VISIBLE);
            // A zero duration sets the rotation at once, so the arrow matches the restored state
            // without a visible turn.
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img1, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            // Writes back the value just read, so a missing key is stored as true from the first
            // run on.
            sp.edit().putBoolean("1", true).commit();
        } else {
            flow1.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img1, "rotation", 90f, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("1", false).commit();
        }
        if (sp.getBoolean("2", true) == true) {
            flow2.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img2, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("2", true).commit();
        } else {
            flow2.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img2, "rotation", 90f, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("2", false).commit();
        }
        if (sp.getBoolean("3", true) == true) {
            flow3.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img3, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("3", true).commit();
        } else {
            flow3.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img3, "rotation", 90f, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("3", false).commit();
        }
        if (sp.getBoolean("4", true) == true) {
            flow4.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img4, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("4", true).commit();
        } else {
            flow4.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img4, "rotation", 90f, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("4", false).commit();
        }
        if (sp.getBoolean("5", true) == true) {
            flow5.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img5, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("5", true).commit();
        } else {
            flow5.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img5, "rotation", 90f, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("5", false).commit();
        }
        if (sp.getBoolean("6", true) == true) {
            flow6.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img6, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("6", true).commit();
        } else {
            flow6.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img6, "rotation", 90f, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("6", false).commit();
        }
        if (sp.getBoolean("7", true) == true) {
            flow7.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img7, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("7", true).commit();
        } else {
            flow7.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img7, "rotation", 90f, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("7", false).commit();
        }
        if (sp.getBoolean("8", true) == true) {
            flow8.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img8, "rotation", 0f, 90f);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("8", true).commit();
        } else {
            flow8.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(img8, "rotation", 90f, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("8", false).commit();
        }

    }

    /**
     * Sets a tap listener on each of the eight cards that flips its group: it animates the layout
     * change, turns the arrow over 400 ms and stores the new state so Visible() restores it next
     * time.
     */
    public void Visible_bt() {//按钮控制隐藏显示
        card1.setOnClickListener(view -> {
            if (sp.getBoolean("1", true) == true) {//为真时变为隐藏
                // beginDelayedTransition must run before the visibility change, so ChangeBounds
                // can record the old bounds and animate the sections below as they move.
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow1.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img1, "rotation", 90f, 0f);
                animator.setDuration(400);
                animator.start();
                // The stored flag is the only record of the state: the next tap reads it to choose
                // the branch, so it must flip on every tap.
                sp.edit().putBoolean("1", false).commit();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow1.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img1, "rotation", 0f, 90f);
                animator.setDuration(400);

                animator.start();
                sp.edit().putBoolean("1", true).commit();
            }
        });
        // Group 2 follows the same steps as group 1, using key "2", flow2 and img2.
        card2.setOnClickListener(view -> {
            if (sp.getBoolean("2", true) == true) {//为真时变为隐藏
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow2.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img2, "rotation", 90f, 0f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("2", false).commit();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow2.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img2, "rotation", 0f, 90f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("2", true).commit();

            }
        });
        // Group 3: same toggle with key "3", flow3 and img3.
        card3.setOnClickListener(view -> {
            if (sp.getBoolean("3", true) == true) {//为真时变为隐藏
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow3.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img3, "rotation", 90f, 0f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("3", false).commit();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow3.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img3, "rotation", 0f, 90f);
                animator.setDuration(400);

                animator.start();
                sp.edit().putBoolean("3", true).commit();
            }
        });
        // Group 4: same toggle with key "4", flow4 and img4.
        card4.setOnClickListener(view -> {
            if (sp.getBoolean("4", true) == true) {//为真时变为隐藏
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow4.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img4, "rotation", 90f, 0f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("4", false).commit();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow4.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img4, "rotation", 0f, 90f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("4", true).commit();
            }
        });
        // Group 5: same toggle with key "5", flow5 and img5.
        card5.setOnClickListener(view -> {
            if (sp.getBoolean("5", true) == true) {//为真时变为隐藏
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow5.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img5, "rotation", 90f, 0f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("5", false).commit();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow5.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img5, "rotation", 0f, 90f);
                animator.setDuration(400);

                animator.start();
                sp.edit().putBoolean("5", true).commit();

            }
        });
        // Group 6: same toggle with key "6", flow6 and img6.
        card6.setOnClickListener(view -> {
            if (sp.getBoolean("6", true) == true) {//为真时变为隐藏
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow6.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img6, "rotation", 90f, 0f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("6", false).commit();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow6.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img6, "rotation", 0f, 90f);
                animator.setDuration(400);

                animator.start();
                sp.edit().putBoolean("6", true).commit();

            }
        });
        // Group 7: same toggle with key "7", flow7 and img7.
        card7.setOnClickListener(view -> {
            if (sp.getBoolean("7", true) == true) {//为真时变为隐藏
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow7.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img7, "rotation", 90f, 0f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("7", false).commit();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow7.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img7, "rotation", 0f, 90f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("7", true).commit();
            }
        });
        // Group 8: same toggle with key "8", flow8 and img8.
        card8.setOnClickListener(view -> {
            if (sp.getBoolean("8", true) == true) {//为真时变为隐藏
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow8.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img8, "rotation", 90f, 0f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("8", false).commit();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow8.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(img8, "rotation", 0f, 90f);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("8", true).commit();
            }
        });

    }

    /**
     * Returns a new fragment with no arguments; all setup happens in onCreateView and onResume.
     */
    public static Page2Fragment newInstance() {
        return new Page2Fragment();
    }
}
