/*
 * Shows stories fetched from the tianapi story endpoint. onCreate binds the views, styles the
 * system bars, then wires the controls. button2 picks a random story type, requests it, and writes
 * the titles and contents of the returned entries into textView inside card. button1 clears the
 * input and the output and hides card, and tapping card3 copies textView's text to the clipboard.
 * The button2 listener is attached before button2.performClick(), so one story loads as soon as
 * the screen opens.
 */
package com.ralverel.gjx.activity.tianapi;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.ralverel.gjx.model.GushidaquanModel;
import com.ralverel.gjx.model.TianMsgModel;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.Random;

public class GushidaquanActivity extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate fills each bound field through GushidaquanActivity_ViewBinding.
     * The fields are null before that call and again after unbind.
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
     * Holds the rendered result. card3 copies whatever this view shows, including failure text or
     * a raw response.
     */
    @BindView(R.id.textView)
    AutoCompleteTextView textView;
    /**
     * The result card. button1 hides it, and every response makes it visible again.
     */
    @BindView(R.id.card)
    MaterialCardView card;
    @BindView(R.id.card3)
    MaterialCardView card3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gushidaquan);
        // Binding must happen before the listener setup below, because every listener dereferences
        // the bound fields.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init();

        fanhui.setOnClickListener(v -> onBackPressed());

        // Turning the error display off on each edit hides any error shown on textInputLayout as
        // soon as the user types.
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
            // Clearing both texts and hiding the card happen inside one delayed transition, so
            // they animate as a single layout change.
            TransitionManager.beginDelayedTransition(root, new AutoTransition());
            textInputEditText.setText("");
            textView.setText("");
            card.setVisibility(View.GONE);
        });

        button2.setOnClickListener(v -> {
            // Story type 1..3, chosen at random
            int random = (int) (new Random().nextFloat() * 3.0F) + 1;
            Utils.LoadingDialog(this);
            HttpRequest.build(this, "http://api.tianapi.com/story/index?key=YOUR_TIANAPI_KEY&type=" + random)
                    .addHeaders("Charset", "UTF-8")
                    .setResponseListener(new ResponseListener() {
                        @Override
                        public void onResponse(String response, Exception error) {
                            // The dismissal sits before the try block, so the loading dialog
                            // closes even when parsing throws.
                            Utils.loadDialog.dismiss();
                            try {
                                // The transition must start before the visibility change for it to
                                // be animated. The card is shown before parsing, so it also shows
                                // the failure message below.
                                TransitionManager.beginDelayedTransition(root, new AutoTransition());
                                card.setVisibility(View.VISIBLE);
                                TianMsgModel<ArrayList<GushidaquanModel>> data = new Gson().fromJson(response, new TypeToken<TianMsgModel<ArrayList<GushidaquanModel>>>() {
                                }.getType());
                                // Code 200 marks success. Any other code shows the message the
                                // service returned.
                                if (data.getCode() == 200) {
                                    ArrayList<GushidaquanModel> newslist = data.getNewslist();
                                    // A success code with an empty list falls back to showing the
                                    // raw response body.
                                    if (newslist.size() == 0) {
                                        textView.setText(response);
                                    } else {
                                        StringBuilder reply = new StringBuilder();
                                        // Each entry adds its title line and its content line when
                                        // they are non-empty, then a blank line. Entries (A, B)
                                        // and (empty title, C) give "A\nB\n\nC\n\n".
                                        for (int i = 0; i < newslist.size(); i++) {
                                            String title = newslist.get(i).getTitle();
                                            if (!TextUtils.isEmpty(title)) {
                                                reply.append(title + "\n");
                                            }
                                            String content = newslist.get(i).getContent();
                                            if (!TextUtils.isEmpty(content)) {
                                                reply.append(content + "\n");
                                            }
                                            reply.append("\n");
                                        }
                                        textView.setText(reply.toString());
                                    }
                                } else {
                                    textView.setText(data.getMsg());
                                }
                            } catch (Exception e) {
                                // A failed request or an unusable body replaces the previous text
                                // with a failure message.
                                e.printStackTrace();
                                textView.setText("查询失败，请稍后重试");
                            }
                        }
                    }).doGet();
        });
        // Runs the handler registered just above, so the first story is requested during onCreate.
        button2.performClick();

        // Copies the current result text, whatever it is, to the clipboard and confirms the copy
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
