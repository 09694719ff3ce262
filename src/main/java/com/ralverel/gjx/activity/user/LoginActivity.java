/*
 * Logs a user in with two chained requests. First a login call sends the phone number and
 * password. On code 0, a user-info call follows, and its fields are saved to preferences before
 * the screen closes. The shared loading dialog from Utils opens before the first request and stays
 * up across both calls on success. It is closed on a failed login, on a parse error, or in the
 * second call's finally block. The register link opens ResgsterActivity, and the close icon
 * finishes without logging in.
 */
package com.ralverel.gjx.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

public class LoginActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etPassword;
    private TextView tvLogin;
    private TextView tvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        // The close icon leaves without saving anything.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        tvLogin = findViewById(R.id.tv_login);
        tvRegister = findViewById(R.id.tv_register);
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen stays open beneath the registration screen.
                startActivity(new Intent(LoginActivity.this, ResgsterActivity.class));
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(etPassword.getText().toString().trim()) || TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    Alerter.create(LoginActivity.this)
                            .setTitle("温馨提示")
                            .setText("请先把手机号和密码填写完整")
                            .setBackgroundColorInt(getResources().getColor(R.color.error))
                            .show();
                    return;
                }
                Utils.LoadingDialog(LoginActivity.this);
                // The credentials go as query parameters even though this is a POST. Uri.encode
                // escapes characters such as & or +, so they cannot split the query.
                HttpRequest.build(LoginActivity.this, Constant.URL + "/appuser/login?loginName=" + Uri.encode(etPhone.getText().toString().trim()) + "&password=" + Uri.encode(etPassword.getText().toString().trim()))
                        .addHeaders("Charset", "UTF-8")
                        .setResponseListener(new ResponseListener() {
                            @Override
                            public void onResponse(String result, Exception error) {
                                try {
                                    // Only code and msg are read from this response. Code 0 means
                                    // the login was accepted; any other code shows msg as the
                                    // failure text.
                                    MsgModel msgModel = new Gson().fromJson(result, MsgModel.class);
                                    int code = msgModel.getCode();
                                    String msg = msgModel.getMsg();
                                    if (code == 0) {
                                        // The dialog is not dismissed here; requestGetUserInfo
                                        // closes it once its own response is handled.
                                        requestGetUserInfo();
                                    } else {
                                        Utils.loadDialog.dismiss();
                                        Alerter.create(LoginActivity.this)
                                                .setTitle("登录失败")
                                                .setText(msg)
                                                .setBackgroundColorInt(getResources().getColor(R.color.error))
                                                .show();
                                    }
                                } catch (Exception e) {
                                    // A null or non-JSON response makes Gson or getCode throw. The
                                    // dialog is still closed, so the screen is not left blocked.
                                    e.printStackTrace();
                                    Utils.loadDialog.dismiss();
                                }
                            }
                        }).doPost();
            }
        });
    }

    private void requestGetUserInfo() {
        // Uses the same trimmed phone text as the login call, read again from the field.
        HttpRequest.build(this, Constant.URL + "/appuser/get_user_info?loginName=" + Uri.encode(etPhone.getText().toString().trim()))
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String result, Exception error) {
                        try {
                            Log.e("hkj", "" + result);
                            // The TypeToken keeps the generic type, so getData returns a UserModel
                            // rather than a raw map.
                            MsgModel<UserModel> modelVip = new Gson().fromJson(result, new TypeToken<MsgModel<UserModel>>() {
                            }.getType());
                            int code = modelVip.getCode();
                            String msg = modelVip.getMsg();
                            // A non-zero code shows msg and keeps nothing from this response.
                            if (code == 0) {
                                UserModel userModel = modelVip.getData();
                                Alerter.create(LoginActivity.this)
                                        .setTitle("登录成功")
                                        .setText("恭喜登陆成功！")
                                        .setBackgroundColorInt(getResources().getColor(R.color.success))
                                        .show();
                                // Saves the trimmed login name and password, plus the returned VIP
                                // times, user id and user name, all as strings, before finishing.
                                SharePreUtil.putString(Constant.login_name, etPhone.getText().toString().trim());
                                SharePreUtil.putString(Constant.password, etPassword.getText().toString().trim());
                                SharePreUtil.putString(Constant.vip_time, userModel.getVipTime());
                                SharePreUtil.putString(Constant.card_vip_time, userModel.getCardVipTime());
                                SharePreUtil.putString(Constant.userId, userModel.getUserId());
                                SharePreUtil.putString(Constant.userName, userModel.getUserName());
                                // finish runs right after the success alert is shown.
                                finish();
                            } else {
                                Alerter.create(LoginActivity.this)
                                        .setTitle("登录失败")
                                        .setText(msg)
                                        .setBackgroundColorInt(getResources().getColor(R.color.error))
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after success, failure or exception alike, closing the dialog
                            // that was opened before the login request.
                            Utils.loadDialog.dismiss();
                        }
                    }
                }).doPost();
    }
}
