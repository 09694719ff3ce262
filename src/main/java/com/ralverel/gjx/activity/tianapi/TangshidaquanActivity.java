/*
 * Shows one poem fetched from a web API, with a button that clears the screen and a card that
 * copies the result. onCreate binds the views through Butter Knife, wires the listeners, and then
 * clicks the query button itself so a poem loads as soon as the screen opens. The query handler
 * sends a GET request with a fixed query string. It parses the JSON body with Gson into a
 * TianMsgModel that wraps a list of TangshidaquanModel. It then writes one of three things into
 * textView: the service's message, the raw body, or the formatted entries. The copy card puts
 * whatever textView currently holds on the clipboard.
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
import com.ralverel.gjx.model.TangshidaquanModel;
import com.ralverel.gjx.model.TianMsgModel;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The fields are package-visible so that the binder in the same package can assign them and later
 * clear them.
 */
public class TangshidaquanActivity extends AppCompatActivity {

    /**
     * root is the container handed to TransitionManager, so visibility changes of card inside it
     * are animated.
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
        setContentView(R.layout.activity_tangshidaquan);
        // This call must come after setContentView and before any listener setup, because every
        // @BindView field stays null until bind fills it from the inflated layout.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init();
        fanhui.setOnClickListener(a -> {
            onBackPressed();
        });
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit turns off the input layout's error display; nothing in this screen
                // turns it on.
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
        // Resets the screen by emptying both the input and the result text and hiding the result
        // card, animated by the transition started on root.
        button1.setOnClickListener(a->{
            TransitionManager.beginDelayedTransition(root,new AutoTransition());
            textInputEditText.setText("");
            textView.setText("");
            card.setVisibility(View.GONE);
        });
        // The text field is never read here, so each click sends the same request and simply shows
        // whatever the service returns this time.
        button2.setOnClickListener(b->{
            
            Utils.LoadingDialog(this);
            HttpRequest.build(this, "http://api.tianapi.com/poetries/index?" +
                    "key=YOUR_API_KEY" +
                    "&num=1" +
                    "&page=1" +
                    "&rand=1"
            ).addHeaders("Charset", "UTF-8").setResponseListener(new ResponseListener() {
                @Override
                public void onResponse(String response, Exception error) {
                    // The dialog is closed before any parsing, so it goes away whether the request
                    // succeeded, failed, or returned a body that throws below.
                    Utils.loadDialog.dismiss();
                    try {
                        TransitionManager.beginDelayedTransition(TangshidaquanActivity.this.root, new AutoTransition());
                        // The card is shown before the outcome is known, so the service message,
                        // the raw body and the failure text are all visible inside it.
                        card.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the full generic type, which Gson
                        // needs in order to build TangshidaquanModel items rather than untyped
                        // maps.
                        Type type = new TypeToken<TianMsgModel<ArrayList<TangshidaquanModel>>>(){}.getType();
                        TianMsgModel<ArrayList<TangshidaquanModel>> model = gson.fromJson(response, type);
                        // A code other than 200 shows the service's msg instead of entries.
                        if(model.getCode()!=200){
                            textView.setText(model.getMsg());
                            return;
                        }
                        ArrayList<TangshidaquanModel> resultList = model.getNewslist();
                        // An empty list shows the raw JSON body instead; a list that is absent
                        // from the body throws here and falls into the catch.
                        if(resultList.size()==0){
                            textView.setText(response);
                            return;
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        // Each entry adds its non-empty title, author and content, each on its own
                        // line, followed by a blank line. For example, title A, an empty author
                        // and content B give A, newline, B, newline, newline.
                        for(int h=0;h<resultList.size();h++){
                            String title = resultList.get(h).getTitle();
                            if(!TextUtils.isEmpty(title)){
                                stringBuilder.append(title+"\n");
                            }
                            String author = resultList.get(h).getAuthor();
                            if(!TextUtils.isEmpty(author)){
                                stringBuilder.append(author+"\n");
                            }
                            String content = resultList.get(h).getContent();
                            if(!TextUtils.isEmpty(content)){
                                stringBuilder.append(content+"\n");
                            }
                            stringBuilder.append("\n");
                        }
                        textView.setText(stringBuilder.toString());
                    } catch (Exception e) {
                        // A failed request or an unusable body replaces the previous text with a
                        // failure message.
                        e.printStackTrace();
                        textView.setText("查询失败，请稍后重试");
                    }
                }
            }).doGet();
        });
        // Copies the current text as plain text, even when it is an error message or a raw body,
        // then confirms with an Alerter banner.
        card3.setOnClickListener(c -> {
            // Gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager)
                    c.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Creates a new text clip to put on the clipboard
            ClipData clip = ClipData.newPlainText("clipboard", textView.getText().toString());

            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
            // Alerter.create takes an Activity, so the clicked view's context, which is this
            // activity, is cast to Activity.
            Alerter.create( (Activity) c.getContext())
                    .setTitle("复制成功")
                    .setText("已成功将内容复制到剪切板")
                    .setBackgroundColorInt(getResources().getColor(R.color.success))
                    .show();
        });

        // Runs the query handler once at startup; it comes after the listener on button2 is set,
        // so the click reaches that handler.
        button2.performClick();
    }
}
