/*
 * Lets the user pick a day, sends it to a remote almanac service, and shows each returned entry as
 * labelled lines in a card whose text can be copied to the clipboard. ButterKnife fills the view
 * fields in onCreate, and every listener set up there reads and writes those shared fields. A
 * request runs from the date picker's callback through a loading dialog and an asynchronous GET to
 * onResponse. onResponse closes the dialog, reveals the card and sets textView's text on every
 * outcome. The text field's error state is handled separately by button2 and the text watcher.
 */
package com.ralverel.gjx.activity.tianapi;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.ralverel.gjx.model.ZhongguolaohuangliModel;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ZhongguolaohuangliActivity extends AppCompatActivity {

    /**
     * The bound fields are package-private so the generated ViewBinding class can assign them
     * directly. They stay null until ButterKnife.bind runs in onCreate.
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
     * The single output view: results, service messages, raw responses and the failure message all
     * land here, and card3 copies whatever it currently holds.
     */
    @BindView(R.id.textView)
    AutoCompleteTextView textView;
    /**
     * Only ever made visible, from onResponse; nothing in this class hides it again.
     */
    @BindView(R.id.card)
    MaterialCardView card;
    @BindView(R.id.card3)
    MaterialCardView card3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every field's
        // view in the window's decor view.
        setContentView(R.layout.activity_zhongguolaohuangli);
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
        // Together with button2 this forms a small error cycle: button2 turns the error on, and
        // the next edit turns it off.
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Disabling the error as soon as the user starts typing removes the message
                // button2 set, before the new text is even applied.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        toggle.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
            }
        });

        // Each tap opens a new picker and can start a new request, and a later response overwrites
        // the text of an earlier one.
        button1.setOnClickListener(v -> {
            // Today's year, month and day are passed to the picker below as the preselected date.
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); //获取当前年份
            int mMonth = c.get(Calendar.MONTH);//获取当前月份
            int mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码

            // The picker reports a zero-based month, the same convention Calendar uses above,
            // hence the month + 1 when building the date string.
            DatePickerDialog dialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {
                // The "00" pattern pads to at least two digits, so month index 2 and day 5 become
                // 03 and 05, while a four-digit year passes through unchanged.
                DecimalFormat df = new DecimalFormat("00");
                // The request is sent only when Utils.isVPNConnected returns false. Otherwise the
                // callback does nothing: no loading dialog, no request and no change to the card
                // or text.
                if (!Utils.isVPNConnected(this)) {
                    Utils.LoadingDialog(this);
                    // Logs the same padded yyyy-MM-dd string that is sent as the date parameter.
                    Log.e("hkj", df.format(year) + "-" + df.format(month + 1) + "-" + df.format(dayOfMonth));
                    // The date parameter is built from the same padded parts as the log line,
                    // giving the form yyyy-MM-dd.
                    HttpRequest.build(this, "http://api.tianapi.com/lunar/index?key=YOUR_TIANAPI_KEY&date=" + df.format(year) + "-" + df.format(month + 1) + "-" + df.format(dayOfMonth))
                            .addHeaders("Charset", "UTF-8")
                            .setResponseListener(new ResponseListener() {
                                @Override
                                public void onResponse(String response, Exception error) {
                                    // Dismissed before the try block so the loading dialog closes
                                    // whether parsing succeeds, returns early or throws.
                                    Utils.loadDialog.dismiss();
                                    try {
                                        // The transition starts before the card becomes visible so
                                        // the reveal is animated. The card is shown even if
                                        // parsing below fails, then with a failure message.
                                        TransitionManager.beginDelayedTransition(root, new AutoTransition());
                                        card.setVisibility(View.VISIBLE);
                                        // A null or malformed response makes this step throw or
                                        // yield null. Either way the catch below is reached and
                                        // replaces the previous text.
                                        TianMsgModel<ArrayList<ZhongguolaohuangliModel>> model = new Gson().fromJson(response, new TypeToken<TianMsgModel<ArrayList<ZhongguolaohuangliModel>>>() {
                                        }.getType());
                                        // Any code other than 200 shows the service's own message
                                        // instead of entry details.
                                        if (model.getCode() != 200) {
                                            textView.setText(model.getMsg());
                                            return;
                                        }
                                        ArrayList<ZhongguolaohuangliModel> newslist = model.getNewslist();
                                        // An empty list shows the raw response text. A missing
                                        // list is null, which throws on size() and ends up in the
                                        // catch.
                                        if (newslist.size() == 0) {
                                            textView.setText(response);
                                            return;
                                        }
                                        // Each item contributes one "label：value" line per
                                        // non-empty field, in the fixed order below. For example,
                                        // an item with only gregoriandate and lunardate set adds a
                                        // 公历日期 line, then a 农历日期 line, then a blank line.
                                        StringBuilder builder = new StringBuilder();
                                        // Items are rendered in the order the list holds them, all
                                        // into one block of text.
                                        for (int i = 0; i < newslist.size(); i++) {
                                            String gregoriandate = newslist.get(i).getGregoriandate();
                                            // TextUtils.isEmpty is true for both null and "", so
                                            // absent fields add no line rather than a label
                                            // followed by "null".
                                            if (!TextUtils.isEmpty(gregoriandate)) {
                                                builder.append("公历日期：" + gregoriandate + "\n");
                                            }
                                            String lunardate = newslist.get(i).getLunardate();
                                            if (!TextUtils.isEmpty(lunardate)) {
                                                builder.append("农历日期：" + lunardate + "\n");
                                            }
                                            String lunarFestival = newslist.get(i).getLunar_festival();
                                            if (!TextUtils.isEmpty(lunarFestival)) {
                                                builder.append("农历节日：" + lunarFestival + "\n");
                                            }
                                            String festival = newslist.get(i).getFestival();
                                            if (!TextUtils.isEmpty(festival)) {
                                                builder.append("公历节日：" + festival + "\n");
                                            }
                                            String fitness = newslist.get(i).getFitness();
                                            if (!TextUtils.isEmpty(fitness)) {
                                                builder.append("适宜：" + fitness + "\n");
                                            }
                                            String taboo = newslist.get(i).getTaboo();
                                            if (!TextUtils.isEmpty(taboo)) {
                                                builder.append("不宜：" + taboo + "\n");
                                            }
                                            String shenwei = newslist.get(i).getShenwei();
                                            if (!TextUtils.isEmpty(shenwei)) {
                                                builder.append("神位：" + shenwei + "\n");
                                            }
                                            String taishen = newslist.get(i).getTaishen();
                                            if (!TextUtils.isEmpty(taishen)) {
                                                builder.append("胎神：" + taishen + "\n");
                                            }
                                            String chongsha = newslist.get(i).getChongsha();
                                            if (!TextUtils.isEmpty(chongsha)) {
                                                builder.append("冲煞：" + chongsha + "\n");
                                            }
                                            String suisha = newslist.get(i).getSuisha();
                                            if (!TextUtils.isEmpty(suisha)) {
                                                builder.append("岁煞：" + suisha + "\n");
                                            }
                                            String wuxingjiazi = newslist.get(i).getWuxingjiazi();
                                            if (!TextUtils.isEmpty(wuxingjiazi)) {
                                                builder.append("五行甲子：" + wuxingjiazi + "\n");
                                            }
                                            String wuxingnayear = newslist.get(i).getWuxingnayear();
                                            if (!TextUtils.isEmpty(wuxingnayear)) {
                                                builder.append("五行年：" + wuxingnayear + "\n");
                                            }
                                            String wuxingnamonth = newslist.get(i).getWuxingnamonth();
                                            if (!TextUtils.isEmpty(wuxingnamonth)) {
                                                builder.append("五行月：" + wuxingnamonth + "\n");
                                            }
                                            String xingsu = newslist.get(i).getXingsu();
                                            if (!TextUtils.isEmpty(xingsu)) {
                                                builder.append("星宿：" + xingsu + "\n");
                                            }
                                            String pengzu = newslist.get(i).getPengzu();
                                            if (!TextUtils.isEmpty(pengzu)) {
                                                builder.append("彭祖：" + pengzu + "\n");
                                            }
                                            String jianshen = newslist.get(i).getJianshen();
                                            if (!TextUtils.isEmpty(jianshen)) {
                                                builder.append("见神：" + jianshen + "\n");
                                            }
                                            String tiangandizhiyear = newslist.get(i).getTiangandizhiyear();
                                            if (!TextUtils.isEmpty(tiangandizhiyear)) {
                                                builder.append("天干地支年：" + tiangandizhiyear + "\n");
                                            }
                                            String tiangandizhimonth = newslist.get(i).getTiangandizhimonth();
                                            if (!TextUtils.isEmpty(tiangandizhimonth)) {
                                                builder.append("天干地支月：" + tiangandizhimonth + "\n");
                                            }
                                            String tiangandizhiday = newslist.get(i).getTiangandizhiday();
                                            if (!TextUtils.isEmpty(tiangandizhiday)) {
                                                builder.append("天干地支日：" + tiangandizhiday + "\n");
                                            }
                                            String lmonthname = newslist.get(i).getLmonthname();
                                            if (!TextUtils.isEmpty(lmonthname)) {
                                                builder.append("季节：" + lmonthname + "\n");
                                            }
                                            String shengxiao = newslist.get(i).getShengxiao();
                                            if (!TextUtils.isEmpty(shengxiao)) {
                                                builder.append("生肖：" + shengxiao + "\n");
                                            }
                                            String lubarmonth = newslist.get(i).getLubarmonth();
                                            if (!TextUtils.isEmpty(lubarmonth)) {
                                                builder.append("农历月：" + lubarmonth + "\n");
                                            }
                                            String lunarday = newslist.get(i).getLunarday();
                                            if (!TextUtils.isEmpty(lunarday)) {
                                                builder.append("农历日：" + lunarday + "\n");
                                            }
                                            String jieqi = newslist.get(i).getJieqi();
                                            if (!TextUtils.isEmpty(jieqi)) {
                                                builder.append("节气：" + jieqi + "\n");
                                            }
                                            // The extra newline leaves a blank line between items,
                                            // and also after the last one.
                                            builder.append("\n");
                                        }
                                        // Replaces the text in a single call, so a previous result
                                        // never mixes with the new one.
                                        textView.setText(builder.toString());
                                    } catch (Exception e) {
                                        // A failure message replaces the previous date's text.
                                        e.printStackTrace();
                                        textView.setText("查询失败，请稍后重试");
                                    }
                                }
                            }).doGet();
                }

            }, mYear, mMonth, mDay);
            // The request starts only after the user confirms a date in this dialog.
            dialog.show();
        });
        // Only validates: an empty field sets an error on the layout, and a non-empty field does
        // nothing.
        button2.setOnClickListener(v -> {
            if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
                textInputLayout.setError("请输入手机号");
                textInputLayout.setErrorEnabled(true);
            }
        });
        // Copies the current text of textView, whatever it holds (a result, a message or the
        // failure text), and confirms with a banner.
        card3.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(CLIPBOARD_SERVICE);
            // The copied item carries the label "clipboard" and the text as plain text.
            ClipData data = ClipData.newPlainText("clipboard", textView.getText().toString());
            cm.setPrimaryClip(data);
            // The cast relies on the view's context being this activity, which is true for views
            // inflated by setContentView here.
            Alerter.create((Activity) v.getContext())
                    .setTitle("复制成功")
                    .setText("已成功将内容复制到剪切板")
                    .setBackgroundColorInt(getResources().getColor(R.color.success))
                    .show();
        });
    }
}
