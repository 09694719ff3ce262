/*
 * Looks up entries for the word typed into the input field through a tianapi HTTP endpoint and
 * shows them in a result card. onCreate binds the views, then wires the back, clear, query and
 * copy paths. The query path checks the input, shows a loading dialog and sends a GET request. Its
 * response callback closes the dialog, reveals the result card and fills the result text view with
 * the service message, the raw body or the formatted entries. The copy card reads whatever that
 * text view holds at the time, whether results, a failure message or an empty string.
 */
package com.ralverel.gjx.activity.tianapi;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import com.ralverel.gjx.model.YaopinshuomingshuModel;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class YaopinshuomingshuActivity extends AppCompatActivity {

    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.button1)
    MaterialButton button1;
    @BindView(R.id.button2)
    MaterialButton button2;
    @BindView(R.id.toggle)
    MaterialButtonToggleGroup toggle;
    /**
     * Single output of a query; the copy card reads from here, so this text is exactly what
     * reaches the clipboard.
     */
    @BindView(R.id.textView)
    AutoCompleteTextView textView;
    /**
     * Result card: shown on every response and hidden again only by the clear button.
     */
    @BindView(R.id.card)
    MaterialCardView card;
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.textInputEditText)
    TextInputEditText textInputEditText;
    @BindView(R.id.fanhui)
    MaterialCardView fanhui;
    @BindView(R.id.card3)
    MaterialCardView card3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaopinshuomingshu);
        // Binding has to follow setContentView, because the binding looks up every annotated view
        // in the inflated layout and fails if one is absent.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init();
        fanhui.setOnClickListener(v -> {
            onBackPressed();
        });
        // Any edit clears an error shown by the query button, so the message disappears as soon as
        // the user starts typing.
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
        // Resets the screen by emptying the input and the result text and hiding the card, all
        // animated as one transition of root.
        button1.setOnClickListener(v -> {
            TransitionManager.beginDelayedTransition(root, new AutoTransition());
            textInputEditText.setText("");
            textView.setText("");
            card.setVisibility(View.GONE);
        });
        button2.setOnClickListener(v -> {
            // Blank input never reaches the network; an error is shown on the text layout instead
            // and stays until the next edit.
            if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
                textInputLayout.setError("请输入分类");
                textInputLayout.setErrorEnabled(true);
            } else {
                Utils.LoadingDialog(YaopinshuomingshuActivity.this);
                // Uri.encode percent-encodes the typed word so spaces, ampersands and non-ASCII
                // characters cannot break the query string; for example "a b&c" becomes
                // "a%20b%26c".
                HttpRequest.build(this, "http://api.tianapi.com/yaopin/index?key=YOUR_TIANAPI_KEY&word=" + Uri.encode(textInputEditText.getText().toString()))
                        .addHeaders("Charset", "UTF-8")
                        .setResponseListener(new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                // The dialog is closed before the try block, so it goes away on
                                // success, on a service error and on an exception alike.
                                Utils.loadDialog.dismiss();
                                try {
                                    // The transition is started before the visibility change so
                                    // that the card's appearance is animated.
                                    TransitionManager.beginDelayedTransition(root, new AutoTransition());
                                    card.setVisibility(View.VISIBLE);
                                    // An anonymous TypeToken subclass keeps the full nested
                                    // generic type, which Gson needs to build a list of models
                                    // rather than untyped maps.
                                    Type type = new TypeToken<TianMsgModel<ArrayList<YaopinshuomingshuModel>>>() {
                                    }.getType();
                                    TianMsgModel<ArrayList<YaopinshuomingshuModel>> model = new Gson().fromJson(response, type);
                                    // A code other than 200 means the service rejected the query,
                                    // so its own message is shown instead of results.
                                    if (model.getCode() != 200) {
                                        textView.setText(model.getMsg());
                                    } else {
                                        ArrayList<YaopinshuomingshuModel> list = model.getNewslist();
                                        // With code 200 but no entries, the raw JSON body is shown
                                        // as it is.
                                        if (list.size() == 0) {
                                            textView.setText(response);
                                        } else {
                                            // Each entry becomes a title line and a content line
                                            // followed by a blank line; for example, two entries
                                            // give four text lines and two blank lines.
                                            StringBuilder str = new StringBuilder();
                                            for (int i = 0; i < list.size(); i++) {
                                                String content = list.get(i).getContent();
                                                str.append("用品名称：" + list.get(i).getTitle() + "\n说明书内容：" + content + "\n\n");
                                            }
                                            // Newlines are turned into <br> before parsing because
                                            // fromHtml treats plain newlines as whitespace; the
                                            // content is rendered as HTML, so any tags in it take
                                            // effect rather than showing as text.
                                            textView.setText(Html.fromHtml(str.toString().replace("\n", "<br>")));
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failed request or an unusable body replaces the previous
                                    // text with a failure message.
                                    textView.setText("查询失败，请稍后重试");
                                }
                            }
                        })
                        .doGet();
            }

        });
        // Copies the current result text as plain text and confirms with a success banner; the
        // view's context is cast to Activity because Alerter.create takes an activity.
        card3.setOnClickListener((view) -> {
            ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("clipboard", textView.getText().toString()));
            Alerter.create(((Activity) view.getContext()))
                    .setTitle("复制成功")
                    .setText("已成功将内容复制到剪切板")
                    .setBackgroundColorInt(getResources().getColor(R.color.success))
                    .show();
        });
    }


}
