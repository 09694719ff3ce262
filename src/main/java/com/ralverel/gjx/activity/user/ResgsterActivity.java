/*
 * Registers an account either from a phone number and password or through WeChat authorization,
 * which first registers the WeChat user id and then fetches that user's profile. Both buttons do
 * nothing until the agreement checkbox is ticked. That state lives in mAgreementUnchecked, and
 * only the checkbox listener changes it. The phone path posts to the register endpoint and closes
 * the screen when the result code is zero. The WeChat path runs showUser, then requestWxRegister,
 * then requestGetUserInfoBywx. The last step saves the login name, VIP end times, user name and id
 * to SharePreUtil before closing, and each failure or final step of that chain dismisses the
 * loading dialog.
 */
package com.ralverel.gjx.activity.user;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.mob.MobSDK;
import com.ralverel.gjx.BaseActivity;
import com.ralverel.gjx.R;
import com.ralverel.gjx.constant.Constant;
import com.ralverel.gjx.model.system.MsgModel;
import com.ralverel.gjx.model.system.UserModel;
import com.ralverel.gjx.utils.SharePreUtil;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

import java.util.HashMap;
import java.util.UUID;

public class ResgsterActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etPassword;
    private EditText etPassword2;
    private TextView tvRegister;
    private ImageView ivWechat;

    // true while the agreement checkbox is NOT checked
    private boolean mAgreementUnchecked = true;
    /**
     * Bound in initView. The listener attached in onCreate is the only code that writes
     * mAgreementUnchecked.
     */
    private CheckBox loginAgreementCb;
    private TextView loginAgreementService;
    /**
     * Never checked for emptiness, so an empty invite code is sent as an empty inviteId parameter.
     */
    private EditText etInvite;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initView must run before the agreement text and checkbox are touched below, because it
        // is where loginAgreementService and loginAgreementCb are assigned; used earlier they
        // would still be null.
        initView();

        // The HTML holds two anchors; getClickableHtml turns them into spans, so only the anchor
        // labels stay visible and each label becomes a link region.
        loginAgreementService.setText(getClickableHtml("已阅读并同意" + "<a href='" +
                "http://203.0.113.10/user_agreement.txt'>《用户协议》</a>" + "与"
                + "<a href='" +
                "http://203.0.113.10/privacy_policy.txt'>《隐私协议》</a>"));
        // Without LinkMovementMethod the TextView does not pass taps to its spans, so the links
        // would not respond.
        loginAgreementService.setMovementMethod(LinkMovementMethod.getInstance());
        loginAgreementCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAgreementUnchecked = !isChecked;
            }
        });
    }

    /**
     * Parses the HTML with Html.fromHtml and copies it into a mutable builder. It then lays a
     * ClickableSpan over the range of each URLSpan, so the two anchors from onCreate gain two
     * extra spans.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // Searching from 0 to the full length finds every anchor; text without anchors gives an
        // empty array, and the builder comes back unchanged.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        // Start, end and flags are copied from the URLSpan so the new span covers exactly the same
        // characters; the URLSpan itself is left in place beside it.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        tvRegister = findViewById(R.id.tv_regsiter);
        ivWechat = findViewById(R.id.iv_wechat);
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is checked before anything else, so an unticked box blocks
                // registration even when the fields are empty.
                if (mAgreementUnchecked) {
                    Alerter.create(ResgsterActivity.this)
                            .setTitle("温馨提示")
                            .setText("请先阅读并同意用户协议与隐私协议")
                            .setBackgroundColorInt(getResources().getColor(R.color.error))
                            .show();
                    return;
                }
                // Trimmed values are tested, so a field holding only spaces counts as empty; the
                // invite code is not among the required fields.
                if (TextUtils.isEmpty(etPassword2.getText().toString().trim()) || TextUtils.isEmpty(etPassword.getText().toString().trim()) || TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    Alerter.create(ResgsterActivity.this)
                            .setTitle("温馨提示")
                            .setText("请先把手机号和密码填写完整")
                            .setBackgroundColorInt(getResources().getColor(R.color.error))
                            .show();
                    return;
                }
                // Both values are compared after trimming, so " abc" and "abc" count as the same
                // password.
                if (!etPassword2.getText().toString().trim().equals(etPassword.getText().toString().trim())) {
                    Alerter.create(ResgsterActivity.this)
                            .setTitle("温馨提示")
                            .setText("两次密码输入不一致，请检查")
                            .setBackgroundColorInt(getResources().getColor(R.color.error))
                            .show();
                } else {
                    // Every value goes in the query string through Uri.encode, so characters such
                    // as '&' or '+' in a password cannot split or change parameters. The phone
                    // number fills loginName, userName and phonenumber alike.
                    HttpRequest.build(ResgsterActivity.this, Constant.URL + "/appuser/register?loginName=" + Uri.encode(etPhone.getText().toString().trim()) + "&userName=" + Uri.encode(etPhone.getText().toString().trim()) + "&password=" + Uri.encode(etPassword.getText().toString().trim()) + "&phonenumber=" + Uri.encode(etPhone.getText().toString().trim()) + "&inviteId=" + Uri.encode(etInvite.getText().toString().trim()))
                            .addHeaders("Charset", "UTF-8")
                            .setResponseListener(new ResponseListener() {
                                @Override
                                public void onResponse(String result, Exception error) {
                                    try {

                                        // A missing or malformed body ends in the catch below,
                                        // either from fromJson throwing or from getCode on a null
                                        // result, and the user sees a generic retry message.
                                        MsgModel msgModel = new Gson().fromJson(result, MsgModel.class);
                                        int code = msgModel.getCode();
                                        String msg = msgModel.getMsg();
                                        // Zero means success and closes the screen; any other code
                                        // shows the server's msg as the failure text.
                                        if (code == 0) {
                                            Toast.makeText(ResgsterActivity.this, "恭喜注册成功！", Toast.LENGTH_LONG).show();
                                            finish();
                                        } else {
                                            Alerter.create(ResgsterActivity.this)
                                                    .setTitle("注册失败")
                                                    .setText(msg)
                                                    .setBackgroundColorInt(getResources().getColor(R.color.error))
                                                    .show();
                                        }
                                    } catch (Exception e) {
                                        Alerter.create(ResgsterActivity.this)
                                                .setTitle("注册失败")
                                                .setText("请稍后重试")
                                                .setBackgroundColorInt(getResources().getColor(R.color.error))
                                                .show();
                                    }
                                }
                            }).doPost();

                }
            }
        });
        ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgreementUnchecked) {
                    Alerter.create(ResgsterActivity.this)
                            .setTitle("温馨提示")
                            .setText("请先阅读并同意用户协议与隐私协议")
                            .setBackgroundColorInt(getResources().getColor(R.color.error))
                            .show();
                    return;
                }
                // Shows the shared loading dialog held in Utils.loadDialog; the authorization
                // callbacks and the two requests that follow are responsible for dismissing it.
                Utils.LoadingDialog(ResgsterActivity.this);
                // Reports consent to MobSDK; this line is reached only after the agreement check
                // above has passed.
                MobSDK.submitPolicyGrantResult(true, null);
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                // Discards any stored authorization, so each tap starts a fresh one.
                platform.removeAccount(true);
                platform.SSOSetting(false);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, final int i, HashMap<String, Object> hashMap) {
                        Log.e("hkj", "onComplete...." + i);
                        // Id and name are read from the platform's local store that the
                        // authorization fills; a null nickname becomes an empty string before it
                        // is sent.
                        String uid = platform.getDb().getUserId();
                        String nickname = platform.getDb().getUserName();
                        if (nickname == null) {
                            nickname = "";
                        }
                        // the WeChat user id is the login name; the password is a random secret, since the id is public
                        requestWxRegister(uid, nickname, UUID.randomUUID().toString());
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.e("hkj", "onError...." + i);
                        throwable.printStackTrace();
                        // Authorization failed, so nothing later will close the dialog; it is
                        // dismissed here, and onCancel does the same.
                        Utils.loadDialog.dismiss();

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.e("hkj", "onCancel...." + i);
                        Utils.loadDialog.dismiss();
                    }
                });
                // Starts the authorization and user fetch. Results arrive in the listener set just
                // above, so that listener has to be in place before this call.
                platform.showUser(null);
            }
        });
        // These four views are looked up last. The click handlers above only read them when
        // tapped, and by then these assignments have run.
        loginAgreementCb = findViewById(R.id.login_agreement_cb);
        loginAgreementService = findViewById(R.id.login_agreement_service);
        etPassword2 = findViewById(R.id.et_password2);
        etInvite = findViewById(R.id.et_invite);
    }

    /**
     * Registers the WeChat id as the login name, with the nickname as user name and the random
     * password from the caller, then hands off to the profile lookup.
     */
    private void requestWxRegister(String uid,String nickname,String password) {

        // Unlike the phone registration, this path sends no phonenumber or inviteId.
        HttpRequest.build(this, Constant.URL + "/appuser/register?loginName=" + Uri.encode(uid) + "&userName=" + Uri.encode(nickname) + "&password=" + Uri.encode(password))
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String result, Exception error) {
                        try {
                            MsgModel msgModel = new Gson().fromJson(result, MsgModel.class);
                            int code = msgModel.getCode();
                            String msg = msgModel.getMsg();
                            // Both branches call requestGetUserInfoBywx, so an id the server
                            // refuses to register still reaches the lookup; only a parse failure
                            // stops the chain.
                            if (code == 0) {
                                requestGetUserInfoBywx(uid,nickname);
                            } else {
                                requestGetUserInfoBywx(uid,nickname);
                            }
                        } catch (Exception e) {
                            // No further request will run to close the dialog, so it is dismissed
                            // here before the error shows.
                            Utils.loadDialog.dismiss();
                            Alerter.create(ResgsterActivity.this)
                                    .setTitle("注册失败")
                                    .setText("请稍后重试")
                                    .setBackgroundColorInt(getResources().getColor(R.color.error))
                                    .show();
                        }
                    }
                }).doPost();
    }

    /**
     * Looks up the profile by login name. On a zero code it saves the session to SharePreUtil and
     * closes the screen; any other code shows the server's message.
     */
    private void requestGetUserInfoBywx(String openid,String userName) {

        HttpRequest.build(this, Constant.URL + "/appuser/get_user_info?loginName=" + openid)
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String result, Exception error) {
                        try {
                            Log.e("hkj", "" + result);
                            // The TypeToken keeps the generic argument, so Gson builds data as a
                            // UserModel instead of a generic map.
                            MsgModel<UserModel> modelVip = new Gson().fromJson(result, new TypeToken<MsgModel<UserModel>>() {
                            }.getType());
                            int code = modelVip.getCode();
                            String msg = modelVip.getMsg();
                            if (code == 0) {
                                UserModel userModel = modelVip.getData();
                                String vip_end_time = userModel.getVipTime();
                                String card_vip_end_time = userModel.getCardVipTime();
                                String userId = userModel.getUserId();

                                Alerter.create(ResgsterActivity.this)
                                        .setTitle("登录成功")
                                        .setText("恭喜登陆成功！")
                                        .setBackgroundColorInt(getResources().getColor(R.color.success))
                                        .show();
                                // These are the same keys SettingActivity deletes on logout; the
                                // saved user name here is the WeChat nickname passed in, not a
                                // field from the response.
                                SharePreUtil.putString(Constant.login_name, openid);
                                SharePreUtil.putString(Constant.vip_time, vip_end_time);
                                SharePreUtil.putString(Constant.card_vip_time, card_vip_end_time);
                                SharePreUtil.putString(Constant.userName, userName);
                                SharePreUtil.putString(Constant.userId, userId);
                                finish();
                            } else {
                                Alerter.create(ResgsterActivity.this)
                                        .setTitle("登录失败")
                                        .setText(msg)
                                        .setBackgroundColorInt(getResources().getColor(R.color.error))
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        } finally {
                            // The finally block runs on success, on a non-zero code and on
                            // exceptions alike, so every outcome of this last request closes the
                            // dialog.
                            Utils.loadDialog.dismiss();

                        }
                    }
                }).doPost();
    }

    /**
     * The same profile lookup, keyed by the trimmed phone field instead of a WeChat id; here the
     * saved user name comes from the server response.
     */
    private void requestGetUserInfo() {
        HttpRequest.build(this, Constant.URL + "/appuser/get_user_info?loginName=" + etPhone.getText().toString().trim())
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String result, Exception error) {
                        try {
                            Log.e("hkj", "" + result);
                            MsgModel<UserModel> modelVip = new Gson().fromJson(result, new TypeToken<MsgModel<UserModel>>() {
                            }.getType());
                            int code = modelVip.getCode();
                            String msg = modelVip.getMsg();
                            if (code == 0) {
                                UserModel userModel = modelVip.getData();
                                String vip_end_time = userModel.getVipTime();
                                String card_vip_end_time = userModel.getCardVipTime();
                                String userId = userModel.getUserId();
                                String userName = userModel.getUserName();
                                Alerter.create(ResgsterActivity.this)
                                        .setTitle("登录成功")
                                        .setText("恭喜登陆成功！")
                                        .setBackgroundColorInt(getResources().getColor(R.color.success))
                                        .show();
                                // The phone field is read again when the response arrives, so the
                                // saved login name is whatever the field holds at that moment.
                                SharePreUtil.putString(Constant.login_name, etPhone.getText().toString().trim());
                                SharePreUtil.putString(Constant.vip_time, vip_end_time);
                                SharePreUtil.putString(Constant.card_vip_time, card_vip_end_time);
                                SharePreUtil.putString(Constant.userId, userId);
                                SharePreUtil.putString(Constant.userName, userName);

                                // The dialog is dismissed in each result branch before the screen
                                // closes or the error appears.
                                Utils.loadDialog.dismiss();
                                finish();
                            } else {
                                Utils.loadDialog.dismiss();
                                Alerter.create(ResgsterActivity.this)
                                        .setTitle("登录失败")
                                        .setText(msg)
                                        .setBackgroundColorInt(getResources().getColor(R.color.error))
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).doPost();
    }
}
