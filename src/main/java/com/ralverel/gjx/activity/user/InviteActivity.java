/*
 * Runs the invite screen. It shares an invitation text that carries the stored userId as an invite
 * code, binds a code typed by the user, lists the users this user invited, and shows rule text
 * fetched as HTML. onCreate starts three independent requests with no order among them: user info,
 * the invited list and the rule. User info decides whether the invite-code entry row is shown, and
 * a successful bind requests it again so the row can hide once the server reports an inviteId. No
 * state is kept outside the views and the adapter.
 */
package com.ralverel.gjx.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.BaseActivity;
import com.ralverel.gjx.R;
import com.ralverel.gjx.constant.Constant;
import com.ralverel.gjx.model.system.MsgModel;
import com.ralverel.gjx.model.system.UserModel;
import com.ralverel.gjx.utils.SharePreUtil;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseActivity {

    private ImageView tvBack;
    private MaterialCardView setqq;
    private ImageView avatar;
    private TextView qqNick;
    private EditText etInviteCode;
    private TextView tvBindInviteCode;
    private TextView tvInvite;
    private LinearLayout llFillInviteCode;
    private RecyclerView rv1;
    private TextView tvRule;
    /**
     * Starts empty; getInviteList replaces its data on a successful response.
     */
    InviteUserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        initView();
        rv1.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteUserAdapter(new ArrayList<>());
        rv1.setAdapter(adapter);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvBindInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the stored login name, or an empty string when none is stored.
                bindInviteCode(SharePreUtil.getString(Constant.login_name, ""));
            }
        });
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds an ACTION_SEND text/plain intent. The invite-code part is appended
                    // only when a userId is stored; with a userId of 1024, the text ends with the
                    // separator text followed by 1024.
                    Intent textIntent = new Intent();
                    textIntent.setAction(Intent.ACTION_SEND);
                    StringBuilder builder = new StringBuilder();
                    builder.append("我发现一个实用又好玩的APP：[示例应用]，下载地址：https://download.example/app");
                    if (!TextUtils.isEmpty(SharePreUtil.getString(Constant.userId, ""))) {
                        builder.append("   ,邀请码是：" + SharePreUtil.getString(Constant.userId, ""));

                    }
                    textIntent.putExtra(Intent.EXTRA_TEXT, builder.toString().trim());

                    textIntent.setType("text/plain");
                    // Started without a chooser. A failure such as no app handling the intent is
                    // caught and printed.
                    startActivity(textIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        // The three requests run independently, so their responses may arrive in any order.
        requestUserInfo(SharePreUtil.getString(Constant.login_name, ""));
        getInviteList();
        getInviteRule();
    }

    /**
     * GETs the rule text from a fixed address and renders the body as HTML. Any exception is
     * ignored, leaving tvRule with its layout text.
     */
    private void getInviteRule() {
        HttpRequest
                .build(this, "https://rules.example/invite_rule.json")
                .addHeaders("Charset", "UTF-8")

                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        try {
                            Log.e("hkj", response + "");
                            tvRule.setText(Html.fromHtml(response));
                        } catch (Exception ignored) {
                        }

                    }
                }).doGet();


    }

    /**
     * Sends the login name and the trimmed, URI-encoded code. On code 0 it refreshes user info so
     * the entry row's visibility follows the server; otherwise it shows the server's msg in an
     * error alert.
     */
    private void bindInviteCode(String loginName) {
        HttpRequest
                .build(this, Constant.URL + "/appuser/bind_invite_id?loginName=" + loginName + "&inviteId=" + Uri.encode(etInviteCode.getText().toString().trim()))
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
                                requestUserInfo(SharePreUtil.getString(Constant.login_name, ""));
                            } else {
                                Alerter.create(InviteActivity.this)
                                        .setTitle("绑定失败")
                                        .setText(msg)
                                        .setBackgroundColorInt(getResources().getColor(R.color.error))
                                        .show();
                            }


                        } catch (Exception e) {
                            Alerter.create(InviteActivity.this)
                                    .setTitle("绑定失败")
                                    .setText("请稍后重试")
                                    .setBackgroundColorInt(getResources().getColor(R.color.error))
                                    .show();
                        }

                    }
                }).doGet();

    }

    /**
     * GETs the users invited under the stored userId. On code 0 the adapter list is replaced with
     * data; a non-zero code leaves the list unchanged, and only exceptions show an alert.
     */
    private void getInviteList() {
        HttpRequest
                .build(this, Constant.URL + "/appuser/get_invited_list?invited_id=" + SharePreUtil.getString(Constant.userId, ""))
                .addHeaders("Charset", "UTF-8")

                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        try {
                            Log.e("hkj", response + "");

                            Gson gson = new Gson();
                            MsgModel<List<UserModel>> msgModel = gson.fromJson(response, new TypeToken<MsgModel<List<UserModel>>>() {}.getType());
                            int code = msgModel.getCode();
                            String msg = msgModel.getMsg();
                            if (code == 0) {
                                adapter.setList(msgModel.getData());
                            }


                        } catch (Exception e) {
                            Alerter.create(InviteActivity.this)
                                    .setTitle("加载失败")
                                    .setText("邀请记录加载失败，请稍后重试")
                                    .setBackgroundColorInt(getResources().getColor(R.color.error))
                                    .show();
                        }

                    }
                }).doGet();
    }
    /**
     * Posts for user info. On code 0 the entry row is shown only when inviteId is null or empty;
     * every failure is ignored, so the row keeps its current visibility.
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
                                if (TextUtils.isEmpty(userModel.getInviteId())) {
                                    llFillInviteCode.setVisibility(View.VISIBLE);
                                } else {
                                    llFillInviteCode.setVisibility(View.GONE);
                                }


                            }


                        } catch (Exception ignored) {
                        }

                    }
                })
                .doPost();

    }

    /**
     * Reuses the item_gn_fav layout but sets only tv_name, so the other views keep what the layout
     * defines.
     */
    public static class InviteUserAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {


        public InviteUserAdapter(
                @Nullable List<UserModel> users) {
            super(R.layout.item_gn_fav, users);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull UserModel
                user) {

            // A null userName shows as the text "null" because of the string concatenation.
            baseViewHolder.setText(R.id.tv_name, "" + user.getUserName());
        }
    }

    /**
     * The invite-code field is the view with id et_phone. Must run after setContentView and before
     * onCreate wires the listeners.
     */
    private void initView() {
        tvBack = findViewById(R.id.tv_back);
        setqq = findViewById(R.id.setqq);
        avatar = findViewById(R.id.avatar);
        qqNick = findViewById(R.id.qq_nick);
        etInviteCode = findViewById(R.id.et_phone);
        tvBindInviteCode = findViewById(R.id.tv_bind_invite_code);
        tvInvite = findViewById(R.id.tv_invite);
        llFillInviteCode = findViewById(R.id.ll_fill_invite_code);
        rv1 = findViewById(R.id.rv1);
        tvRule = findViewById(R.id.tv_rule);
    }

}
