/*
 * Screen for looking up recipes by an ingredient: the input is sent as a GET query, and the
 * formatted answer is shown in textView inside card. onCreate binds the views, styles the system
 * bars and wires the back, clear, search and copy handlers. CaipuchaxunResponseListener receives
 * the reply. It reads root, card and textView, which are bound here, and dismisses the loading
 * dialog that the search button opens. Clearing hides card, and each reply shows it again.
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
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseokhttp.HttpRequest;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

public class CaipuchaxunActivity extends AppCompatActivity {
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
        setContentView(R.layout.activity_caipuchaxun);
        // Fills the @BindView fields; it must come after setContentView, and every handler below
        // uses those fields.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init();
        fanhui.setOnClickListener(v->onBackPressed());
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Removes the error shown after an empty search as soon as the user edits the
                // field.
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
        button1.setOnClickListener(v->{
            // Begun before the changes so that emptying both texts and hiding card animate
            // together.
            TransitionManager.beginDelayedTransition(root,new AutoTransition());
            textInputEditText.setText("");
            textView.setText("");
            // GONE also frees the card's space; the response listener makes it VISIBLE again on
            // the next reply.
            card.setVisibility(View.GONE);
        });
        button2.setOnClickListener(v->{
            // An empty ingredient only sets the error and sends no request, so no loading dialog
            // is opened.
            if(TextUtils.isEmpty(textInputEditText.getText().toString())){
                textInputLayout.setError("请输入食材");
                textInputLayout.setErrorEnabled(true);
            }else{
                Utils.LoadingDialog(this);
                // The ingredient goes into the URL through Uri.encode, so spaces and non-ASCII
                // text survive: "a b" becomes "a%20b", and each Chinese character becomes its
                // UTF-8 bytes in %XX form.
                HttpRequest
                        .build(this, "http://api.tianapi.com/caipu/index?key=YOUR_TIANAPI_KEY&word="+Uri.encode(textInputEditText.getText().toString()))
                        .addHeaders("Charset", "UTF-8")
                        .setResponseListener(new CaipuchaxunResponseListener(this)).doGet();
            }
        });
        // Copies whatever textView currently shows, including a failure message, or an empty
        // string when nothing has been queried yet, and confirms with an alert.
        card3.setOnClickListener(v->{
            ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("clipboard", textView.getText().toString()));
            Alerter.create((Activity) v.getContext())
                    .setTitle("复制成功")
                    .setText("已成功将内容复制到剪切板")
                    .setBackgroundColorInt(getResources().getColor(R.color.success))
                    .show();
        });
    }
}
