/*
 * Screen where the user types an abbreviation and gets its possible meanings as chips. onCreate
 * binds the views, styles the system bars and wires the buttons: one clears the input and the
 * chips, the other checks the input and posts it as the "text" form parameter. The reply goes to
 * SxcxResponseListener. That listener reads root and flow1, which are bound here, and dismisses
 * the loading dialog shown before the request, so binding must be done before any click.
 */
package com.ralverel.gjx.activity.sxcx;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseokhttp.HttpRequest;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.Utils;
import com.ralverel.gjx.widget.AutoFlowLayout;

public class SxcxActivity extends AppCompatActivity {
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
    @BindView(R.id.flow1)
    AutoFlowLayout flow1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sxcx);
        // Must follow setContentView, because the bindings look the views up in the content
        // already set; every @BindView field stays null until this runs.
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
                // Hides the error as soon as the text starts to change, so the message from an
                // empty submit goes away once the user types.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        button1.setOnClickListener(v->{
            // Started before the edits so that clearing the text and removing the chips animate as
            // one change inside root.
            TransitionManager.beginDelayedTransition(root,new AutoTransition());
            textInputEditText.setText("");
            flow1.clearViews();
        });
        button2.setOnClickListener(v->{
            // An empty field only shows the error; nothing is sent and no dialog is opened.
            if(TextUtils.isEmpty(textInputEditText.getText().toString())){
                textInputLayout.setError("请输入英文缩写");
                textInputLayout.setErrorEnabled(true);
            }else{
                try {
                    // The request is sent only when Utils.isVPNConnected returns false; otherwise
                    // the click has no visible effect, and any exception thrown while starting the
                    // request is dropped by the catch below.
                    if(!Utils.isVPNConnected(this)){
                        // Shown before the request; SxcxResponseListener calls
                        // Utils.loadDialog.dismiss() when the reply arrives, whether it succeeded
                        // or failed.
                        Utils.LoadingDialog(this);
                        HttpRequest
                                .build(this, "https://lab.magiconch.com/api/nbnhhsh/guess")
                                .addHeaders("Charset", "UTF-8")
                                .addParameter("text",textInputEditText.getText().toString())
                                .setResponseListener(new SxcxResponseListener(this)).doPost();
                    }
                }catch (Exception ignore){
                }
            }
        });
    }
}
