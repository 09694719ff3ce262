/*
 * Shows the server's tool list as a two-column grid and lets the user pick favourites, which are
 * kept by name in a local database through ToolDao. On start, if a login name is stored, user info
 * is fetched first to refresh the VIP expiry times in shared preferences; every outcome of that
 * request then calls requestAllTool, and without a login name requestAllTool is called directly.
 * requestAllTool builds allToolList, marks as selected each tool whose name is stored, and keeps a
 * card-VIP tool only while the stored card VIP time is after today. The star-editing mode shares
 * isStar and each ToolModel's star and selected flags across the tvStar button, the item-click
 * listener, the fab save handler and the adapter's convert.
 */
package com.ralverel.gjx.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.BaseActivity;
import com.ralverel.gjx.R;
import com.ralverel.gjx.click.itemOnClick;
import com.ralverel.gjx.constant.Constant;
import com.ralverel.gjx.db.Tool;
import com.ralverel.gjx.db.ToolDB;
import com.ralverel.gjx.db.ToolDao;
import com.ralverel.gjx.model.ToolModel;
import com.ralverel.gjx.model.system.MsgModel;
import com.ralverel.gjx.model.system.TableModel;
import com.ralverel.gjx.model.system.UserModel;
import com.ralverel.gjx.utils.DateUtil;
import com.ralverel.gjx.utils.SharePreUtil;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.List;

public class FavActivity extends BaseActivity {

    private AppBarLayout appBarLayout;
    private MaterialCardView fanhui, set;
    private com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fab;
    private TextView tvStar;
    /**
     * Null until the first successful tool response. The item-click handler changes ToolModel
     * objects taken from the adapter's data, while the fab reads allToolList, so both must hold
     * the same ToolModel instances.
     */
    private ArrayList<ToolModel> allToolList;
    /**
     * True while in edit mode. Item taps then toggle checkboxes instead of opening the tool.
     */
    private boolean isStar = false;
    private RecyclerView rv1;
    private ToolDao toolDao;
    private FavAdapter favAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        initView();
        fanhui.setOnClickListener(v -> onBackPressed());
        // The DAO is obtained here, before the requests below start, because requestAllTool
        // queries it when its response arrives.
        toolDao = ToolDB.getDatabase(getApplication().getApplicationContext()).toolDao();
        // Saves the selection: it clears the table, inserts one name-only Tool row for each
        // selected item, then leaves edit mode.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Clearing first makes the stored set follow the current selection instead of
                    // growing. A failed delete is only printed, and the inserts still run.
                    toolDao.deleteAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Example: with items A, B and C where A and C are checked, two rows, named A and
                // C, are inserted.
                for (int i = 0; i < allToolList.size(); i++) {
                    if (allToolList.get(i).isSelected()) {
                        Tool tool = new Tool();
                        tool.setName(allToolList.get(i).getName());
                        try {
                            toolDao.insert(tool);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Clearing isStar and each item's star flag makes convert hide the checkboxes when
                // setList rebinds the grid.
                isStar = false;
                for (int i = 0; i < allToolList.size(); i++) {
                    allToolList.get(i).setStar(isStar);
                }
                favAdapter.setList(allToolList);

                fab.setVisibility(View.GONE);
                tvStar.setVisibility(View.VISIBLE);
            }
        });

        tvStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is nothing to edit until the tool list has arrived.
                if (allToolList == null) return;
                // Entering edit mode swaps the fab in for tvStar. It sets star on every item so
                // convert shows the checkboxes, which start from each item's selected flag, that
                // is, from the stored favourites.
                fab.setVisibility(View.VISIBLE);
                tvStar.setVisibility(View.GONE);

                isStar = true;
                for (int i = 0; i < allToolList.size(); i++) {
                    allToolList.get(i).setStar(isStar);
                }
                favAdapter.setList(allToolList);
            }
        });
        rv1.setLayoutManager(new GridLayoutManager(this, 2));
        favAdapter = new FavAdapter(new ArrayList<>());
        rv1.setAdapter(favAdapter);

        // Only taps on the ll_item_fav child view reach the listener below.
        favAdapter.addChildClickViewIds(R.id.ll_item_fav);
        favAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // The display model is copied into a system ToolModel, the type jumpToolActivity
                // takes.
                ToolModel toolModel = (ToolModel) baseQuickAdapter.getData().get(i);
                com.ralverel.gjx.model.system.ToolModel tm = new com.ralverel.gjx.model.system.ToolModel();
                tm.setToolName(toolModel.getName());
                tm.setToolType(toolModel.getToolType());
                tm.setToolUrl(toolModel.getToolUrl());

                // In edit mode the checkbox is looked up inside the tapped view, flipped, and its
                // new state copied into selected. Nothing reaches the database until the fab is
                // pressed.
                if (isStar) {
                    ((CheckBox) view.findViewById(R.id.cb)).setChecked(!((CheckBox) view.findViewById(R.id.cb)).isChecked());

                    toolModel.setSelected(((CheckBox) view.findViewById(R.id.cb)).isChecked());
                } else {
                    itemOnClick.jumpToolActivity(FavActivity.this, tm);
                }
            }
        });

        // An empty stored login name skips the user-info refresh and goes straight to the tool
        // list.
        String login_name =  SharePreUtil.getString(Constant.login_name,"");
        if(TextUtils.isEmpty(login_name)){
            requestAllTool();
        }else{
            requestUserInfo(login_name);
        }
    }

    /**
     * Posts for the user's info, parses it as MsgModel<UserModel> and, on code 0, stores both VIP
     * expiry times before the tool list is requested, so the card-VIP filter reads the fresh
     * value.
     */
    private void requestUserInfo(String login_name) {
        HttpRequest
                .build(this, Constant.URL + "/appuser/get_user_info?loginName=" + login_name)
                .addHeaders("Charset", "UTF-8")

                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        try {
                            Log.e("hkj", response + "");

                            Gson gson = new Gson();
                            MsgModel<UserModel> msgModel = gson.fromJson(response, new TypeToken<MsgModel<UserModel>>() {}.getType());
                            int code = msgModel.getCode();
                            String msg = msgModel.getMsg();
                            if (code == 0) {
                                UserModel userModel = msgModel.getData();
                                String vip_time = userModel.getVipTime();
                                String card_vip_time = userModel.getCardVipTime();
                                SharePreUtil.putString(Constant.vip_time, vip_time);
                                SharePreUtil.putString(Constant.card_vip_time, card_vip_time);


                                requestAllTool();

                            } else {
                                // The tools still load, with the VIP times stored before.
                                requestAllTool();
                            }


                        } catch (Exception e) {
                            // A null or malformed response makes the parsing or getCode throw
                            // (Gson returns null for null input), and the list is still requested.
                            requestAllTool();
                        }

                    }
                })
                .doPost();

    }

    /**
     * Posts for the tool list, parses it as TableModel rows and, on code 0, rebuilds allToolList
     * and fills the grid. Any exception shows an error alert; a non-zero code shows nothing.
     */
    private void requestAllTool() {
        HttpRequest
                .build(this, Constant.URL + "/tool/get_list")
                .addHeaders("Charset", "UTF-8")

                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        try {
                            Log.e("hkj", response + "");

                            Gson gson = new Gson();
                            TableModel<com.ralverel.gjx.model.system.ToolModel> tTableModel = gson.fromJson(response, new TypeToken<TableModel<com.ralverel.gjx.model.system.ToolModel>>() {}.getType());
                            int code = tTableModel.getCode();
                            String msg = tTableModel.getMsg();
                            ArrayList<com.ralverel.gjx.model.system.ToolModel> list = tTableModel.getRows();
                            if (code == 0) {
                                // A fresh list replaces any earlier one, so a repeated response
                                // does not duplicate items.
                                allToolList = new ArrayList<>();
                                List<Tool> starToollist = toolDao.listAll();
                                for (com.ralverel.gjx.model.system.ToolModel toolModel : list) {
                                    ToolModel tM = new ToolModel();
                                    tM.setName(toolModel.getToolName());
                                    tM.setToolUrl(toolModel.getToolUrl());
                                    tM.setToolType(toolModel.getToolType());
                                    // The size check only skips the inner loop. An item is
                                    // selected when any stored Tool has the same name, so
                                    // duplicate stored names do no harm.
                                    if (starToollist.size() != 0) {
                                        for (Tool t : starToollist) {
                                            if (t.getName().equals(toolModel.getToolName())) {
                                                tM.setSelected(true);
                                            }
                                        }
                                    }
                                    // 显示vip工具
                                    if ("1".equals(toolModel.getIsCardVip())) {
                                        // A tool is a card-VIP tool only when isCardVip is "1".
                                        // Any other value, null included, takes the else branch
                                        // and is always shown.
                                        String card_vip_time = SharePreUtil.getString(Constant.card_vip_time, "");
                                        if (DateUtil.afterToday(card_vip_time)) {
                                            allToolList.add(tM);
                                        }
                                    } else {
                                        allToolList.add(tM);
                                    }
                                }
                                // 显示工具
                                if (allToolList.size() != 0) {
                                    // When no tool survives the filter, the adapter keeps whatever
                                    // it showed before.
                                    if (favAdapter == null) return;
                                    favAdapter.setNewInstance(allToolList);
                                }
                                // A non-empty "fav" extra opens the list directly in edit mode by
                                // simulating a tvStar click. This comes after allToolList is set,
                                // so that handler's null check passes.
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("fav"))) {
                                    tvStar.callOnClick();
                                }
                            }


                        } catch (Exception e) {
                            Alerter.create(FavActivity.this)
                                    .setTitle("加载失败")
                                    .setText("请稍后重试")
                                    .setBackgroundColorInt(getResources().getColor(R.color.error))
                                    .show();
                        }

                    }
                })
                .doPost();
    }

    /**
     * Binds each ToolModel to item_gn_fav. The checkbox is visible only when star is set, is
     * checked from selected, and the name goes to tv_name.
     */
    public static class FavAdapter extends BaseQuickAdapter<ToolModel, BaseViewHolder> {


        public FavAdapter(
                @Nullable List<ToolModel> allGns) {
            super(R.layout.item_gn_fav, allGns);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull ToolModel
                gnBean) {

            // Both visibility branches are set because item views are recycled, so a reused view
            // must not keep the previous item's state.
            if (gnBean.isStar()) {
                baseViewHolder.getView(R.id.cb).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.cb).setVisibility(View.GONE);
            }
            // Checked state is likewise set both ways, so a recycled row shows only this item's
            // selection.
            if (gnBean.isSelected()) {
                ((CheckBox) baseViewHolder.getView(R.id.cb)).setChecked(true);
            } else {
                ((CheckBox) baseViewHolder.getView(R.id.cb)).setChecked(false);
            }

            // The string concatenation turns a null name into the text "null" rather than passing
            // null.
            baseViewHolder.setText(R.id.tv_name, "" + gnBean.getName());
        }


    }

    /**
     * Must run after setContentView and before the listeners in onCreate, which dereference these
     * fields.
     */
    private void initView() {
        appBarLayout = findViewById(R.id.appBarLayout);
        fanhui = findViewById(R.id.fanhui);
        rv1 = findViewById(R.id.rv1);
        set = findViewById(R.id.set);
        tvStar = findViewById(R.id.tv_star);
        fab = findViewById(R.id.fab);
    }


}
