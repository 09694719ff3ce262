/*
 * Looks up the synonyms and antonyms of a word the user types. onCreate binds the views and styles
 * the system bars. button2 checks that the input is not empty, sends it URL-encoded to the tianapi
 * jfwords endpoint, and writes the word, its synonyms and its antonyms from the first returned
 * entry into textView inside card. button1 clears the input and the output and hides card, and
 * tapping card3 copies the shown text to the clipboard. Unlike the story screen, nothing is
 * requested until button2 is pressed.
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
import com.ralverel.gjx.model.JinyiciFanyiciModel;
import com.ralverel.gjx.model.TianMsgModel;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;

public class JinyiciFanyiciActivity extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate fills each bound field through
     * JinyiciFanyiciActivity_ViewBinding. The fields are null before that call and after unbind.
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
    @BindView(R.id.textView)
    AutoCompleteTextView textView;
    @BindView(R.id.card)
    MaterialCardView card;
    @BindView(R.id.card3)
    MaterialCardView card3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jinyicifanyici);
        // Must run before the listeners below, since each of them uses the bound fields.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init();

        fanhui.setOnClickListener(v -> onBackPressed());

        // Turning the error off on any edit removes the error that button2 sets for empty input as
        // soon as the user starts typing.
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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

        button1.setOnClickListener(v -> {
            // Input, output and card visibility are reset inside one delayed transition, so the
            // card collapses with an animation.
            TransitionManager.beginDelayedTransition(root, new AutoTransition());
            textInputEditText.setText("");
            textView.setText("");
            card.setVisibility(View.GONE);
        });

        button2.setOnClickListener(v -> {
            // Only an empty string is rejected. Input made only of spaces passes this check and is
            // sent.
            if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
                textInputLayout.setError("请输入词组");
                textInputLayout.setErrorEnabled(true);
            } else {
                Utils.LoadingDialog(this);
                // Uri.encode percent-encodes the word, so spaces, ampersands and non-ASCII
                // characters cannot break the query string.
                HttpRequest.build(this, "http://api.tianapi.com/jfwords/index?key=YOUR_TIANAPI_KEY&word=" + Uri.encode(textInputEditText.getText().toString()))
                        .addHeaders("Charset", "UTF-8")
                        .setResponseListener(new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                // Dismissed before the try block, so the dialog closes even when
                                // parsing throws.
                                Utils.loadDialog.dismiss();
                                try {
                                    // The card becomes visible before parsing. If the request failed
                                    // or parsing throws, it shows a failure message instead.
                                    TransitionManager.beginDelayedTransition(root, new AutoTransition());
                                    card.setVisibility(View.VISIBLE);
                                    TianMsgModel<ArrayList<JinyiciFanyiciModel>> data = new Gson().fromJson(response, new TypeToken<TianMsgModel<ArrayList<JinyiciFanyiciModel>>>() {
                                    }.getType());
                                    // Only code 200 renders the entry. Other codes show the
                                    // service's own message.
                                    if (data.getCode() == 200) {
                                        ArrayList<JinyiciFanyiciModel> newslist = data.getNewslist();
                                        // A success code with an empty list shows the raw response
                                        // body instead.
                                        if (newslist.size() == 0) {
                                            textView.setText(response);
                                        } else {
                                            // Only the first entry is shown. Because of string
                                            // concatenation, a null field appears as the text
                                            // "null" after its label.
                                            String fyc = newslist.get(0).getFyc();
                                            String jyc = newslist.get(0).getJyc();
                                            String words = newslist.get(0).getWords();
                                            textView.setText("单词：" + words + "\n\n近义词：" + jyc + "\n\n反义词：" + fyc);
                                        }
                                    } else {
                                        textView.setText(data.getMsg());
                                    }
                                } catch (Exception e) {
                                    textView.setText("查询失败，请稍后重试");
                                }
                            }
                        }).doGet();
            }
        });

        // Copies whatever textView currently shows, including failure text, and confirms the copy
        // with an Alerter banner in the success color.
        card3.setOnClickListener(v1 -> {
            ClipboardManager cm = (ClipboardManager) v1.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("clipboard", textView.getText().toString()));
            Alerter.create((Activity) v1.getContext())
                    .setTitle("复制成功")
                    .setText("已成功将内容复制到剪切板")
                    .setBackgroundColorInt(getResources().getColor(R.color.success))
                    .show();
        });
    }
}
