/*
 * Provides a search screen that sends a typed herbal medicine name to a remote query endpoint and
 * shows the reply in a result card. ButterKnife fills the view fields in onCreate, and click
 * handlers then drive the flow. The search button checks the input, opens a loading dialog and
 * issues a GET request. ZhongyaodaquanResponseListener handles the reply by reading root, card and
 * textView directly. The clear button resets the input and hides the card, and the copy card puts
 * the shown text on the clipboard.
 */
package com.ralverel.gjx.activity.tianapi;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

public class ZhongyaodaquanActivity extends AppCompatActivity {

    /**
     * The fields are package-private so the binding class and the response listener in this
     * package can assign and read them. They stay null until ButterKnife.bind runs.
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
        setContentView(R.layout.activity_zhongyaodaquan);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout. Every handler below uses these bound fields.
        ButterKnife.bind(this);
        // With fitsSystemWindows set, the content is padded clear of the status and navigation
        // bars, which are coloured from app resources.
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
                // Any edit clears the error that the search button sets, so the message disappears
                // as soon as the user starts typing again.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
        });
        button1.setOnClickListener(view -> {
            // The transition starts before the changes so that hiding the card is animated. GONE
            // also removes the card from the layout, which INVISIBLE would not do.
            TransitionManager.beginDelayedTransition(root, new AutoTransition());
            textInputEditText.setText("");
            textView.setText("");
            card.setVisibility(View.GONE);
        });
        button2.setOnClickListener(view -> {
            // Only an empty field is rejected here. A field holding just spaces passes the check
            // and is sent.
            if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
                textInputLayout.setError("请输入中药名称");
                textInputLayout.setErrorEnabled(true);
            } else {
                // The listener dismisses Utils.loadDialog when the reply arrives, so the dialog
                // has to be opened before the request is built.
                Utils.LoadingDialog(this);
                // Uri.encode percent-encodes the word. For example, "a b" is sent as "a%20b", and
                // non-ASCII characters are escaped as their UTF-8 bytes.
                HttpRequest.build(this, "http://api.tianapi.com/zhongyao/index?" +
                        "key=" + "YOUR_TIANAPI_KEY" + "&" +
                        "word=" + Uri.encode(textInputEditText.getText().toString()))
                        .addHeaders("Charset", "UTF-8")
                        .setResponseListener(new ZhongyaodaquanResponseListener(this)).doGet();
            }
        });

        card3.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(CLIPBOARD_SERVICE);
            // toString drops any styling from the Html-built text, so the clipboard receives plain
            // text. If the failure message is what the view shows, that message is copied.
            ClipData clip = ClipData.newPlainText("clipboard", textView.getText().toString());
            clipboard.setPrimaryClip(clip);
            // The cast relies on the card's context being an Activity.
            Alerter.create((Activity) v.getContext())
                    .setTitle("复制成功")
                    .setText("已成功将内容复制到剪切板")
                    .setBackgroundColorInt(getResources().getColor(R.color.success))
                    .show();
        });

    }
}
