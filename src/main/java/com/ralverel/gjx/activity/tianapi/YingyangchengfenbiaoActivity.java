/*
 * Looks up nutrient data for a food name typed into the input field through a tianapi HTTP
 * endpoint and shows it in a result card. onCreate binds the views and attaches the back, clear,
 * query and copy handlers. The query handler rejects blank input, shows a loading dialog and sends
 * a GET request. The response callback closes the dialog, reveals the card and fills the result
 * text view. Results are plain text with one labelled line per non-empty field and a blank line
 * after each food, and the copy card copies whatever the text view holds at that moment.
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
import com.ralverel.gjx.model.YingyangchengfenbiaoModel;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Keeps no state beyond the bound views; every query rebuilds the result text from scratch and
 * replaces what was shown.
 */
public class YingyangchengfenbiaoActivity extends AppCompatActivity {

    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.button1)
    MaterialButton button1;
    @BindView(R.id.button2)
    MaterialButton button2;
    @BindView(R.id.toggle)
    MaterialButtonToggleGroup toggle;
    /**
     * Single output of the screen: service messages, raw bodies, formatted results and the failure
     * text all land here, and the copy card reads from it.
     */
    @BindView(R.id.textView)
    AutoCompleteTextView textView;
    @BindView(R.id.card)
    MaterialCardView card;
    /**
     * Scene root for the transitions that animate the result card showing and hiding.
     */
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.textInputEditText)
    TextInputEditText textInputEditText;
    @BindView(R.id.fanhui)
    MaterialCardView fanhui;
    /**
     * Copy action; it holds nothing of its own and copies whatever textView contains when tapped.
     */
    @BindView(R.id.card3)
    MaterialCardView card3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yingyangchengfenbiao);
        // Must run after setContentView, because the binding looks up each annotated view in the
        // inflated layout.
        ButterKnife.bind(this);
        // Bar colours come from resources, and fitsSystemWindows keeps the content clear of the
        // status and navigation bars.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init();
        // Clicking this card runs the same path as the system back action.
        fanhui.setOnClickListener(v -> {
            onBackPressed();
        });
        // Clears a shown error on the first text change, so the error from an empty query
        // disappears once the user types.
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
        // Clear empties the input and the result and hides the card in one animated transition;
        // the next response shows the card again.
        button1.setOnClickListener(v -> {
            TransitionManager.beginDelayedTransition(root, new AutoTransition());
            textInputEditText.setText("");
            textView.setText("");
            card.setVisibility(View.GONE);
        });
        button2.setOnClickListener(v -> {
            // Empty input is caught here and never sent; the error stays on the layout until the
            // next edit clears it.
            if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
                textInputLayout.setError("请输入食品名称");
                textInputLayout.setErrorEnabled(true);
            } else {
                // The loading dialog opened here is the one closed first in the response callback.
                Utils.LoadingDialog(YingyangchengfenbiaoActivity.this);
                // Uri.encode percent-encodes the typed name, so "a b" becomes "a%20b" and Chinese
                // characters become UTF-8 escapes that cannot break the query string; mode=0 is
                // sent unchanged on every request.
                HttpRequest.build(this, "http://api.tianapi.com/nutrient/index?key=YOUR_TIANAPI_KEY&mode=0&word=" + Uri.encode(textInputEditText.getText().toString()))
                        .addHeaders("Charset", "UTF-8")
                        .setResponseListener(new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                // Closing the dialog before the try block means it is dismissed
                                // whether or not the body parses.
                                Utils.loadDialog.dismiss();
                                try {
                                    // Started before the visibility change so the card's
                                    // appearance is animated within root.
                                    TransitionManager.beginDelayedTransition(root, new AutoTransition());
                                    card.setVisibility(View.VISIBLE);
                                    // The anonymous TypeToken carries the full nested generic
                                    // type, so Gson builds a list of YingyangchengfenbiaoModel
                                    // objects rather than untyped maps.
                                    Type type = new TypeToken<TianMsgModel<ArrayList<YingyangchengfenbiaoModel>>>() {
                                    }.getType();
                                    TianMsgModel<ArrayList<YingyangchengfenbiaoModel>> model = new Gson().fromJson(response, type);
                                    // Any code other than 200 is treated as a rejection by the
                                    // service, and its message is shown in place of results.
                                    if (model.getCode() != 200) {
                                        textView.setText(model.getMsg());
                                    } else {
                                        ArrayList<YingyangchengfenbiaoModel> list = model.getNewslist();
                                        // A successful reply with an empty list shows the raw JSON
                                        // body instead of formatted text.
                                        if (list.size() == 0) {
                                            textView.setText(response);
                                        } else {
                                            // Builds one block per food: a labelled line for each
                                            // field whose text is non-empty, in a fixed order from
                                            // name to food type, then a blank line.
                                            StringBuilder str = new StringBuilder();
                                            for (int i = 0; i < list.size(); i++) {
                                                // The name is used as a string directly; a null or
                                                // empty name just leaves out the name line.
                                                String name = list.get(i).getName();
                                                if (!TextUtils.isEmpty(name)) {
                                                    str.append("食品名称：" + name+"\n");
                                                }
                                                // Each remaining field is turned into text by
                                                // concatenating it with "", and its labelled line is
                                                // written only when that text is non-empty; for
                                                // example, a value of 52 gives the line 热量(大卡)：52.
                                                String rl = list.get(i).getRl() + "";
                                                if (!TextUtils.isEmpty(rl)) {
                                                    str.append("热量(大卡)：" + rl+"\n");
                                                }
                                                String las = list.get(i).getLas() + "";
                                                if (!TextUtils.isEmpty(las)) {
                                                    str.append("硫胺素：" + las+"\n");
                                                }
                                                String gai = list.get(i).getGai() + "";
                                                if (!TextUtils.isEmpty(gai)) {
                                                    str.append("钙(毫克)：" + gai+"\n");
                                                }
                                                String dbz = list.get(i).getDbz() + "";
                                                if (!TextUtils.isEmpty(dbz)) {
                                                    str.append("蛋白质：" + dbz+"\n");
                                                }
                                                String su = list.get(i).getSu() + "";
                                                if (!TextUtils.isEmpty(su)) {
                                                    str.append("核黄素：" + su+"\n");
                                                }
                                                String mei = list.get(i).getMei() + "";
                                                if (!TextUtils.isEmpty(mei)) {
                                                    str.append("镁：" + mei+"\n");
                                                }

                                                String zf = list.get(i).getZf() + "";
                                                if (!TextUtils.isEmpty(zf)) {
                                                    str.append("脂肪：" + zf+"\n");
                                                }

                                                String ys = list.get(i).getYs() + "";
                                                if (!TextUtils.isEmpty(ys)) {
                                                    str.append("烟酸：" + ys+"\n");
                                                }


                                                String tei = list.get(i).getTei() + "";
                                                if (!TextUtils.isEmpty(tei)) {
                                                    str.append("铁：" + tei+"\n");
                                                }


                                                String shhf = list.get(i).getShhf() + "";
                                                if (!TextUtils.isEmpty(shhf)) {
                                                    str.append("碳水化合物：" + shhf+"\n");
                                                }

                                                String wsfc = list.get(i).getWsfc() + "";
                                                if (!TextUtils.isEmpty(wsfc)) {
                                                    str.append("维生素C：" + wsfc+"\n");
                                                }

                                                String meng = list.get(i).getMeng() + "";
                                                if (!TextUtils.isEmpty(meng)) {
                                                    str.append("锰：" + meng+"\n");
                                                }

                                                String ssxw = list.get(i).getSsxw() + "";
                                                if (!TextUtils.isEmpty(ssxw)) {
                                                    str.append("膳食纤维：" + ssxw+"\n");
                                                }
                                                String wsse = list.get(i).getWsse() + "";
                                                if (!TextUtils.isEmpty(wsse)) {
                                                    str.append("维生素E：" + wsse+"\n");
                                                }
                                                String xin = list.get(i).getXin() + "";
                                                if (!TextUtils.isEmpty(xin)) {
                                                    str.append("锌：" + xin+"\n");
                                                }
                                                String wssa = list.get(i).getWssa() + "";
                                                if (!TextUtils.isEmpty(wssa)) {
                                                    str.append("维生素A：" + wssa+"\n");
                                                }
                                                String dgc = list.get(i).getDgc() + "";
                                                if (!TextUtils.isEmpty(dgc)) {
                                                    str.append("胆固醇：" + dgc+"\n");
                                                }
                                                String tong = list.get(i).getTong() + "";
                                                if (!TextUtils.isEmpty(tong)) {
                                                    str.append("铜：" + tong+"\n");
                                                }
                                                String lb = list.get(i).getLb() + "";
                                                if (!TextUtils.isEmpty(lb)) {
                                                    str.append("胡罗卜素："+list.get(i).getLb()+"\n");
                                                }

                                                String jia = list.get(i).getJia() + "";
                                                if (!TextUtils.isEmpty(jia)) {
                                                    str.append("钾："+list.get(i).getJia()+"\n");
                                                }

                                                String ling = list.get(i).getLing() + "";
                                                if (!TextUtils.isEmpty(ling)) {
                                                    str.append("磷："+list.get(i).getLing()+"\n");
                                                }

                                                String shc = list.get(i).getShc() + "";
                                                if (!TextUtils.isEmpty(shc)) {
                                                    str.append("视黄醇当量："+list.get(i).getShc()+"\n");
                                                }

                                                String la = list.get(i).getLa() + "";
                                                if (!TextUtils.isEmpty(la)) {
                                                    str.append("钠："+list.get(i).getLa()+"\n");
                                                }

                                                String xi = list.get(i).getXi() + "";
                                                if (!TextUtils.isEmpty(xi)) {
                                                    str.append("硒："+list.get(i).getXi()+"\n");
                                                }

                                                // Food type is used as a string like the name, so a
                                                // null or empty type leaves out the last line of the
                                                // block.
                                                String foodType = list.get(i).getType();
                                                if (!TextUtils.isEmpty(foodType)) {
                                                    str.append("食品种类："+list.get(i).getType()+"\n");
                                                }

                                                // The blank line separates one food's block from the
                                                // next; the last block also ends with one.
                                                str.append("\n");
                                            }
                                            // Plain setText is used here, so the text appears
                                            // exactly as built, with no HTML parsing.
                                            textView.setText(str.toString());
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failed request or an unusable body replaces the previous
                                    // text with a failure message in the card made visible above.
                                    e.printStackTrace();
                                    textView.setText("查询失败，请稍后重试");
                                }
                            }
                        })
                        .doGet();
            }

        });
        // Copies the current result text as plain text and confirms with a success banner; the
        // context is cast to Activity because Alerter.create takes an activity.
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
