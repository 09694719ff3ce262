/*
 * Runs a configurable query against a web API and shows the results, so one screen serves several
 * lookups chosen by the Intent that starts it. onCreate reads four extras: the title, the endpoint
 * path, a query parameter name, and whether user input is needed. It shows the input controls only
 * in the input case, wires the listeners, and clicks the query button once. The query handler
 * builds the URL, issues a GET, and parses the reply with Gson as a list of GushidaquanModel. It
 * renders every non-empty field it knows with a label, and the copy card puts the shown text on
 * the clipboard.
 */
package com.ralverel.gjx.activity.tianapi;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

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

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The fields are package-visible so that the binder in the same package can assign them and later
 * clear them.
 */
public class TxCommonActivity extends AppCompatActivity {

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
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * url is the path segment placed after the host, and it comes from an Intent extra, so it is
     * null when that extra is absent.
     */
    private String url;
    /**
     * inputParm is the name of the query parameter that carries the typed text; it is used only
     * when needInput is true.
     */
    private String inputParm;
    /**
     * needInput decides both whether the input controls are shown and whether a query demands
     * non-empty text.
     */
    private Boolean needInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tianxing_common);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        inputParm = intent.getStringExtra("inputParm");
        needInput = intent.getBooleanExtra("input",false);
        tv_title.setText(title+"");
        // Only screens that need input reveal the text field and the clear button and relabel the
        // query button; otherwise the layout's own visibility and label stay in place.
        if(needInput){
            textInputEditText.setVisibility(View.VISIBLE);
            button1.setVisibility(View.VISIBLE);
            textInputLayout.setVisibility(View.VISIBLE);
            button2.setText("查询");
        }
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
                // Any edit clears the error that is set when a query runs with an empty field.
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
        // Resets the screen by emptying the input and the result text and hiding the card,
        // animated by the transition started on root.
        button1.setOnClickListener(a->{
            TransitionManager.beginDelayedTransition(root,new AutoTransition());
            textInputEditText.setText("");
            textView.setText("");
            card.setVisibility(View.GONE);
        });
        button2.setOnClickListener(b->{
            // The endpoint path from the Intent goes between the host and the query string, so
            // every screen shares this one base URL and key.
            String finalUrl = "http://txapi.example/"+url+"?" +
                    "key=YOUR_API_KEY";
            // When input is required, an empty field sets an error on the layout and returns
            // before any dialog is shown or request is sent.
            if(needInput){
                if(!TextUtils.isEmpty(textInputEditText.getText().toString())){
                    // Uri.encode percent-encodes the typed text; for example, parameter word with
                    // input a b appends &word=a%20b.
                    finalUrl=finalUrl+"&"+inputParm+"="+ Uri.encode(textInputEditText.getText().toString());
                }else{
                    textInputLayout.setError("请输入查询内容");
                    textInputLayout.setErrorEnabled(true);
                    return;
                }
            }
            Utils.LoadingDialog(this);
            HttpRequest.build(this, finalUrl
            ).addHeaders("Charset", "UTF-8").setResponseListener(new ResponseListener() {
                @Override
                public void onResponse(String response, Exception error) {
                    // The dialog is closed before parsing, so it goes away on success, on a failed
                    // request, and on a body that throws below.
                    Utils.loadDialog.dismiss();
                    try {
                        TransitionManager.beginDelayedTransition(TxCommonActivity.this.root, new AutoTransition());
                        // The card is shown first, so the message, the raw body or the failure
                        // text all appear inside it.
                        card.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic type that Gson needs
                        // in order to build GushidaquanModel items.
                        Type type = new TypeToken<TianMsgModel<ArrayList<GushidaquanModel>>>(){}.getType();
                        TianMsgModel<ArrayList<GushidaquanModel>> model = gson.fromJson(response, type);
                        // A code other than 200 shows the service's msg instead of entries.
                        if(model.getCode()!=200){
                            textView.setText(model.getMsg());
                            return;
                        }
                        ArrayList<GushidaquanModel> resultList = model.getNewslist();
                        // An empty list shows the raw body; a list missing from the body throws
                        // and reaches the catch.
                        if(resultList.size()==0){
                            textView.setText(response);
                            return;
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        // Every entry is rendered the same way whatever the endpoint: each getter
                        // that returns non-empty text adds one labelled line, so fields that an
                        // endpoint does not send are skipped. A blank line separates entries.
                        for(int h = 0; h<resultList.size(); h++){

                            String title = resultList.get(h).getTitle();
                            if(!TextUtils.isEmpty(title)){
                                stringBuilder.append(title+"\n");
                            }
                            String content = resultList.get(h).getContent();
                            if(!TextUtils.isEmpty(content)){
                                stringBuilder.append(content+"\n");
                            }
                            // The four option fields, the answer and the explanation below each
                            // get their own label.
                            String answerA = resultList.get(h).getAnswerA();
                            if(!TextUtils.isEmpty(answerA)){
                                stringBuilder.append("选项A："+answerA+"\n");
                            }
                            String answerB = resultList.get(h).getAnswerB();
                            if(!TextUtils.isEmpty(answerB)){
                                stringBuilder.append("选项B："+answerB+"\n");
                            }
                            String answerC = resultList.get(h).getAnswerC();
                            if(!TextUtils.isEmpty(answerC)){
                                stringBuilder.append("选项C："+answerC+"\n");
                            }
                            String answerD = resultList.get(h).getAnswerD();
                            if(!TextUtils.isEmpty(answerD)){
                                stringBuilder.append("选项D："+answerD+"\n");
                            }
                            String answer = resultList.get(h).getAnswer();
                            if(!TextUtils.isEmpty(answer)){
                                stringBuilder.append("答案："+answer+"\n");
                            }
                            String analytic = resultList.get(h).getAnalytic();
                            if(!TextUtils.isEmpty(analytic)){
                                stringBuilder.append("解释："+analytic+"\n");
                            }
                            //garbage
                            String name = resultList.get(h).getName();
                            if(!TextUtils.isEmpty(name)){
                                stringBuilder.append("垃圾名称："+name+"\n");
                            }
                            String explain = resultList.get(h).getExplain();
                            if(!TextUtils.isEmpty(explain)){
                                stringBuilder.append("解释："+explain+"\n");
                            }
                            String saying = resultList.get(h).getSaying();
                            if(!TextUtils.isEmpty(saying)){
                                stringBuilder.append("名言："+saying+"\n");
                            }
                            String transl = resultList.get(h).getTransl();
                            if(!TextUtils.isEmpty(transl)){
                                stringBuilder.append("译文："+transl+"\n");
                            }
                            String source = resultList.get(h).getSource();
                            if(!TextUtils.isEmpty(source)){
                                stringBuilder.append("来源："+source+"\n");
                            }
                            String cnresult = resultList.get(h).getCnresult();
                            if(!TextUtils.isEmpty(cnresult)){
                                stringBuilder.append("中文大写金额："+cnresult+"\n");
                            }
                            stringBuilder.append("\n");
                        }
                        // Html.fromHtml collapses raw newlines into whitespace, so each newline is
                        // first replaced with a br tag. Field values are parsed as HTML as well,
                        // so any markup in them is rendered rather than shown as text.
                        textView.setText(Html.fromHtml(stringBuilder.toString().replace("\n", "<br>")));
                    } catch (Exception e) {
                        // A failed request or an unusable body replaces the previous text with a
                        // failure message.
                        e.printStackTrace();
                        textView.setText("查询失败，请稍后重试");
                    }
                }
            }).doGet();
        });
        // Runs the query once when the screen opens. On a screen that needs input the field is
        // still empty at this point, so this only shows the error on the input layout.
        button2.performClick();
        // toString on the HTML-rendered text drops its spans, so the clipboard receives plain
        // text.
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
    }
}
