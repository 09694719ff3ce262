/*
 * A settings screen that binds its rows in initView and then gives each one an action. The actions
 * are: closing, logging out by deleting the stored session keys and opening LoginActivity, asking
 * Bugly's Beta for an upgrade check, showing a toast, or opening the privacy policy or user
 * agreement in BrowserActivity. loadConfig fetches the vip_support config when the screen is
 * created and stores the response's msg under the same key in SharePreUtil. showContactDialog
 * later reads that value and renders it as HTML in a bottom sheet. The contact text therefore
 * shows whatever was stored most recently, or nothing if no fetch has stored a value yet.
 */
package com.ralverel.gjx.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.BaseActivity;
import com.ralverel.gjx.R;
import com.ralverel.gjx.activity.BrowserActivity;
import com.ralverel.gjx.constant.Constant;
import com.ralverel.gjx.model.system.MsgModel;
import com.ralverel.gjx.utils.SharePreUtil;
import com.tencent.bugly.beta.Beta;

public class SettingActivity extends BaseActivity {
    private ImageView tvBack;
    private MaterialCardView setqq;
    private ImageView avatar;
    private TextView qqNick;
    private LinearLayout checkUpdate;
    private LinearLayout clean;
    private LinearLayout llYinsi;
    private LinearLayout agreement;
    private LinearLayout llContact;
    private TextView tvNoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initView has to come before the listener setup below, because every view field is null
        // until it runs; loadConfig only starts a GET whose result arrives later in a listener.
        initView();
        loadConfig();
          tvBack.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  finish();
              }
          });
          llContact.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  showContactDialog();
              }
          });
          tvNoLogin.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Removes the five keys ResgsterActivity writes, plus the stored password, and
                  // then opens LoginActivity.
                  SharePreUtil.deleShare(Constant.login_name);
                  SharePreUtil.deleShare(Constant.userId);
                  SharePreUtil.deleShare(Constant.userName);
                  SharePreUtil.deleShare(Constant.vip_time);
                  SharePreUtil.deleShare(Constant.card_vip_time);
                  SharePreUtil.deleShare(Constant.password);
                  startActivity(new Intent(SettingActivity.this,LoginActivity.class));
              }
          });
          checkUpdate.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // In Bugly's API the first argument marks the check as started by the user and
                  // the second asks for a non-silent check.
                  Beta.checkUpgrade(true, false);
              }
          });
          clean.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Toast.makeText(SettingActivity.this,"缓存已清空~",Toast.LENGTH_LONG).show();

              }
          });
          llYinsi.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent intent = new Intent();
                  intent.putExtra("网址", "http://203.0.113.10/privacy_policy.txt");
                  intent.setClass(SettingActivity.this, BrowserActivity.class);
                  startActivity(intent);
              }
          });
          agreement.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent intent = new Intent();
                  intent.putExtra("网址", "http://203.0.113.10/user_agreement.txt");
                  intent.setClass(SettingActivity.this, BrowserActivity.class);
                  startActivity(intent);
              }
          });
    }

    private void initView() {
        tvBack = findViewById(R.id.tv_back);
        setqq = findViewById(R.id.setqq);
        avatar = findViewById(R.id.avatar);
        qqNick = findViewById(R.id.qq_nick);
        checkUpdate = findViewById(R.id.check_update);
        clean = findViewById(R.id.clean);
        llYinsi = findViewById(R.id.ll_yinsi);
        agreement = findViewById(R.id.agreement);
        llContact = findViewById(R.id.ll_contact);
        tvNoLogin = findViewById(R.id.tv_no_login);
    }

    /**
     * Fetches the vip_support config and stores the response's msg field under that key. Any
     * exception, including one from a null or malformed body, is swallowed and leaves the
     * previously stored value untouched.
     */
    private void loadConfig() {
        HttpRequest.build(this, Constant.URL+"/tool/get_config?key=vip_support")
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String result, Exception error) {
                        try {
                            Log.e("hkj","" +result);
                            MsgModel<String> msgModel = new Gson().fromJson(result, new TypeToken<MsgModel<String>>() {
                            }.getType());
                            int code = msgModel.getCode();
                            String msg = msgModel.getMsg();
                            // The code is read but not compared, so any response that parses
                            // overwrites the stored text, whatever its code.
                            SharePreUtil.putString("vip_support",msg);

                        } catch (Exception e) {

                        }
                    }
                }).doGet();
    }

    /**
     * Builds a bottom sheet that cannot be canceled, so back presses and outside taps do nothing;
     * only the two buttons close it, and both just dismiss it.
     */
    private void showContactDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(SettingActivity.this, R.style.BottomSheetEdit);
        View dialogView = View.inflate(SettingActivity.this, R.layout.dialog_connt_spuootr, null);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.setCancelable(false);
        // Looked up after setContentView, which places the inflated layout inside the sheet
        // container carrying this id, so the container's background can be replaced.
        View bottomSheet = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.bottomsheet);
        bottomSheetDialog.show();
        // Styles the dialog window's navigation bar with the background color and dark icons.
        ImmersionBar.with(SettingActivity.this, bottomSheetDialog)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.backgroundColor)
                .navigationBarDarkIcon(true)
                .init();
        MaterialButton button1 = dialogView.findViewById(R.id.button1);
        MaterialButton button2 = dialogView.findViewById(R.id.button2);
        TextView contentView = dialogView.findViewById(R.id.tv_content);
        // Reads the text stored by loadConfig; when nothing has been saved yet, the empty default
        // leaves the view blank.
        contentView.setText(getClickableHtml(SharePreUtil.getString("vip_support","")));
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        button2.setOnClickListener(v -> bottomSheetDialog.dismiss());
        button1.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
    }
    /**
     * The same conversion as on the registration screen: each URLSpan range also gets a
     * ClickableSpan with the same bounds and flags, and the URLSpan stays in place.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for(final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        // Copying the URLSpan's flags keeps the new span's behavior at its edges, when text is
        // inserted there, the same as the original's.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }
}
