/*
 * Screen that sends a user-entered URL to a web API with a chosen domain and shows the reply for
 * copying. The toggle group sets the site field, and the second button puts the input and site
 * into a GET request whose response fills textView and reveals the result card. The first button
 * clears both text fields and hides that card, and card3 copies textView to the clipboard. Views
 * come from ButterKnife after setContentView, and site keeps "dwz.win" until a toggle event
 * changes it.
 */
package com.ralverel.gjx.activity.dwz;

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
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

public class DwzActivity extends AppCompatActivity {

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
    /**
     * Sent as the domain query parameter. It starts at "dwz.win", the same value the b1 choice
     * sets, so a request made before any toggle event still has a value.
     */
    private String site = "dwz.win";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dwz);
        // Binding must follow setContentView so the ids can be found in the layout, and the
        // listeners below use these fields.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init();
        fanhui.setOnClickListener(view -> onBackPressed());

        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the input error as soon as the text starts to change, so the error shown
                // for an empty submit disappears on the next edit.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // isChecked is not read, so whichever button id the latest event names sets site, and an
        // id other than b1, b2 or b3 leaves it unchanged.
        toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (checkedId == R.id.b1) {
                site = "dwz.win";
            }
            if (checkedId == R.id.b2) {
                site = "dwz.date";
            }
            if (checkedId == R.id.b3) {
                site = "tinyurl";
            }
        });
        button1.setOnClickListener(view -> {
            // Animates the layout change as the result card is hidden and both fields are cleared.
            TransitionManager.beginDelayedTransition(root, new AutoTransition());
            textInputEditText.setText("");
            textView.setText("");
            card.setVisibility(View.GONE);
        });

        button2.setOnClickListener(view -> {
                    // Only a zero-length input is refused; a string of spaces passes and is sent.
                    if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
                        textInputLayout.setError("请输入网址");
                        textInputLayout.setErrorEnabled(true);
                    } else {
                        {
                            // The loading dialog is started before the request and dismissed first
                            // thing in onResponse, on success and failure alike.
                            Utils.LoadingDialog(this);
                            {
                                // Uri.encode keeps characters such as ?, = and & inside the url
                                // parameter, e.g. "a?b=1&c" is sent as "a%3Fb%3D1%26c". domain is
                                // the chosen site.
                                HttpRequest.build(this, "http://api.suolink.cn/api.htm?url=" + Uri.encode(textInputEditText.getText().toString()) + "&key=YOUR_SUOLINK_API_KEY&domain=" + Uri.encode(site)).addHeaders("Charset", "UTF-8").setResponseListener(new ResponseListener() {
                                    @Override
                                    public void onResponse(String response, Exception error) {
                                        Utils.loadDialog.dismiss();
                                        try {
                                            TransitionManager.beginDelayedTransition(root, new AutoTransition());
                                            // The card is shown even when the request failed, so
                                            // the failure text is visible.
                                            card.setVisibility(View.VISIBLE);
                                            // The raw response body is shown as the result,
                                            // whatever it contains; a failed request says so.
                                            textView.setText(error == null ? response : "生成失败，请稍后重试");
                                        } catch (Exception e) {
                                        }
                                    }
                                }).doGet();
                            }
                        }
                    }
                }
        );

        card3.setOnClickListener(view -> {
            // Copies whatever textView currently shows, the reply or the failure message, under
            // the label "clipboard", then confirms with an Alerter banner.
            ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("clipboard", textView.getText().toString()));
            Alerter.create((Activity) view.getContext()).setTitle("复制成功").setText("已成功将内容复制到剪切板").setBackgroundColorInt(getResources().getColor(R.color.success)).show();
        });
    }
}
