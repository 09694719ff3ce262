/*
 * Implements a screen that looks up the DNS records of a domain the user types and shows them as
 * labelled text in a card. onCreate binds the views, styles the system bars and wires the
 * listeners. One listener clears the form, one sends a GET request with the domain and formats the
 * JSON reply, and one copies the shown text to the clipboard. The request path opens a loading
 * dialog kept in Utils.loadDialog and the reply closes it, so those two calls must stay paired.
 * All result text goes through textView, which the copy card reads back.
 */
package com.ralverel.gjx.activity.tianapi;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.R;
import com.ralverel.gjx.model.TianMsgModel;
import com.ralverel.gjx.model.YumingjiexiModel;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;

/**
 * Holds the views that ButterKnife binds from activity_chaxunyumingjiexi. The fields stay
 * package-private because the generated binder assigns them directly.
 */
public class ChaxunYumingjiexiActivity extends AppCompatActivity {

    /**
     * Scene root for every TransitionManager call, so the card appearing or disappearing is
     * animated.
     */
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.fanhui)
    MaterialCardView fanhui;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    TextInputEditText textInputEditText;
    @BindView(R.id.button1)
    MaterialButton button1;
    @BindView(R.id.button2)
    MaterialButton button2;
    @BindView(R.id.toggle)
    MaterialButtonToggleGroup toggle;
    /**
     * Output area for the formatted records, server messages and the failure text; the copy card
     * copies whatever it holds.
     */
    @BindView(R.id.textView)
    AutoCompleteTextView textView;
    /**
     * Result card, hidden by the clear button and shown on every reply.
     */
    @BindView(R.id.card)
    MaterialCardView card;
    /**
     * Tapping this card copies the output text.
     */
    @BindView(R.id.card3)
    MaterialCardView card3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaxunyumingjiexi);
        // Must follow setContentView, because binding looks the views up by id in the window;
        // called earlier, the required views are not there yet.
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.appbarColor).navigationBarColor(R.color.backgroundColor).autoDarkModeEnable(true).navigationBarDarkIcon(true).init();
        fanhui.setOnClickListener(v -> {
            onBackPressed();
        });

        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit hides an error left by an empty submit, and this runs before each
                // change, including the clear button's setText.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
        });
        // Resets the screen by emptying the input and the output and hiding the card.
        button1.setOnClickListener(v -> {
            // The transition must begin before the views change so that it captures the old layout
            // and animates to the new one.
            TransitionManager.beginDelayedTransition(root, new AutoTransition());
            textInputEditText.setText("");
            textView.setText("");
            card.setVisibility(View.GONE);
        });
        button2.setOnClickListener(v -> {
            // An empty field shows the error and sends no request; any non-empty text is appended
            // to the query percent-encoded.
            if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
                textInputLayout.setError("请输入正确的域名");
                textInputLayout.setErrorEnabled(true);
            } else {
                // Opens the loading dialog that the reply later dismisses through
                // Utils.loadDialog.
                Utils.LoadingDialog(this);
                // onResponse receives the body or an exception, but only the body is read; a
                // failed call reaches the catch through parsing.
                HttpRequest.build(this, "http://api.tianapi.com/domain/index?key=YOUR_TIANAPI_KEY&domain=" + Uri.encode(textInputEditText.getText().toString()))
                        .addHeaders("Charset", "UTF-8")
                        .setResponseListener(new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                // Dismissed before anything else, so the dialog closes whatever
                                // the outcome.
                                Utils.loadDialog.dismiss();
                                try {
                                    // The card is made visible before the body is parsed, so it
                                    // also shows the failure message below.
                                    TransitionManager.beginDelayedTransition(root, new AutoTransition());
                                    card.setVisibility(View.VISIBLE);
                                    // The TypeToken keeps the generic element type, so Gson builds
                                    // YumingjiexiModel objects rather than maps. A null body makes
                                    // fromJson return null, and the getCode call below then throws
                                    // into the catch.
                                    TianMsgModel<ArrayList<YumingjiexiModel>> model = new Gson().fromJson(response, new TypeToken<TianMsgModel<ArrayList<YumingjiexiModel>>>() {
                                    }.getType());
                                    // Only code 200 counts as success; any other code shows the
                                    // message that the service sent.
                                    if (model.getCode() == 200) {
                                        ArrayList<YumingjiexiModel> models = model.getNewslist();
                                        // An empty list falls back to showing the raw reply, while
                                        // a missing list throws on size() and ends in the catch.
                                        if (models.size() == 0) {
                                            textView.setText(response);
                                        } else {
                                            // Each record becomes a block of labelled lines, one
                                            // for each non-empty field, followed by a blank line.
                                            // For two records where the first has only host and IP
                                            // set, the text is the host line, the IP line, an
                                            // empty line, then the second record's lines and
                                            // another empty line.
                                            StringBuilder builder = new StringBuilder();
                                            for (int i = 0; i < models.size(); i++) {
                                                String content = models.get(i).getHost();
                                                if (!TextUtils.isEmpty(content)) {
                                                    builder.append("主机名：" + content + "\n");
                                                }
                                                content = models.get(i).getClassz();
                                                if (!TextUtils.isEmpty(content)) {
                                                    builder.append("类型：" + content + "\n");
                                                }
                                                content = models.get(i).getTtl();
                                                if (!TextUtils.isEmpty(content)) {
                                                    builder.append("有效时间：" + content + "\n");
                                                }
                                                content = models.get(i).getType();
                                                if (!TextUtils.isEmpty(content)) {
                                                    builder.append("解析记录类型：" + content + "\n");
                                                }
                                                content = models.get(i).getIp();
                                                if (!TextUtils.isEmpty(content)) {
                                                    builder.append("主机IP地址：" + content + "\n");
                                                }
                                                builder.append("\n");
                                            }
                                            textView.setText(builder.toString());
                                        }
                                    } else {
                                        textView.setText(model.getMsg());
                                    }
                                } catch (Exception e) {
                                    // A failed request or an unusable body replaces the previous
                                    // text with a failure message.
                                    e.printStackTrace();
                                    textView.setText("查询失败，请稍后重试");
                                }
                            }

                        })
                        .doGet();
            }
        });
        // Copies the output text to the clipboard as plain text and confirms with an alert banner;
        // an empty output is copied as an empty string.
        card3.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("clipboard", textView.getText().toString());
            cm.setPrimaryClip(mClipData);
            // Alerter needs an Activity, so the view's context is cast to one.
            Alerter.create((Activity) v.getContext())
                    .setTitle("复制成功")
                    .setText("已成功将内容复制到剪切板")
                    .setBackgroundColorInt(getResources().getColor(R.color.success))
                    .show();
        });
    }


}
