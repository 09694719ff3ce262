/*
 * Runs the account screen, which shows the signed-in account and its membership dates, redeems
 * card passwords and buys a membership by WeChat Pay or Alipay. onCreate binds the views, then
 * reloadData builds the screen from values stored through SharePreUtil, and requestGetPrice loads
 * the three price tiers into fields that the buy dialog needs. Each onResume asks the server for
 * the user's membership dates and stores them, then rebuilds the screen from storage. The price
 * and payMethod fields are shared between the buy dialog's radio listeners and its confirm button,
 * which turns the selection into a product ID. That ID goes to requestWxpay or requestAlipay,
 * whose server replies are handed to the EasyPay SDK.
 */
package com.ralverel.gjx.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.BaseActivity;
import com.ralverel.gjx.R;
import com.ralverel.gjx.constant.Constant;
import com.ralverel.gjx.model.AliPayModel;
import com.ralverel.gjx.model.WxPayModel;
import com.ralverel.gjx.model.system.MsgModel;
import com.ralverel.gjx.model.system.PriceModel;
import com.ralverel.gjx.model.system.UserModel;
import com.ralverel.gjx.utils.DateUtil;
import com.ralverel.gjx.utils.RandomString;
import com.ralverel.gjx.utils.SharePreUtil;
import com.ralverel.gjx.utils.WxUtil;
import com.tapadoo.alerter.Alerter;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.util.Date;
import java.util.List;

public class AccountActivity extends BaseActivity {

    /**
     * Product IDs sent as the productId query parameter to /pay/create, one per membership tier;
     * showBuyDialog maps the selected price onto one of them.
     */
    public static final String MONTHVIP = "015e52ed-9816-4e3f-a600-daf9a5aac0f1";
    public static final String YEARVIP = "3a64132d-190e-4b21-9787-10c38ce0dbe9";
    public static final String FOREVERVIP = "082ea852-3eb2-4e25-876d-055b6194f805";
    /**
     * The three tiers filled by requestGetPrice; they stay null until that request succeeds, and
     * showBuyDialog checks priceMonth to see whether prices have loaded.
     */
    private PriceModel priceMonth;
    private PriceModel priceYear;
    private PriceModel priceForever;
    /**
     * Display string for the selected tier, a price followed by the yuan suffix. It is also the
     * selection key, because the confirm button compares it with each tier's formatted price.
     * requestGetPrice overwrites this default with the monthly price.
     */
    private String price = "9.9元";
    /**
     * Payment label set by the second radio group; only the WeChat label selects WeChat Pay, and
     * any other value goes to Alipay.
     */
    private String payMethod = "微信";
    private RelativeLayout rl;
    private TextView tvLogin;
    private TextView tvAccountDesc;
    private TextView tvAccount;
    private ImageView img1;
    private LinearLayout llRechargeCardPassword;
    private TextView tvCard;
    private TextView tvVip;
    private TextView tvVipTime;
    private TextView tvCardTime;
    private ImageView tvBack;
    private LinearLayout llContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account);
        // Must run right after setContentView and before any listener is attached, since every
        // view field is null until it runs.
        initView();
        tvBack.setOnClickListener(view -> {
            finish();
        });
        llContact.setOnClickListener(view -> {
            showAgreementDialog();
        });
        // Draws the screen from the stored values right away; onResume, which follows onCreate,
        // runs it again after starting a user-info request.
        reloadData();
        requestGetPrice();
    }

    /**
     * Shows the support text kept under the vip_support preference key as HTML in a bottom sheet.
     * If that key was never stored, the content is empty.
     */
    private void showAgreementDialog() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
        View view1 = View.inflate(this, R.layout.dialog_connt_spuootr, null);
        mBottomSheetDialog.setContentView(view1);
        // Non-cancelable, so a back press or an outside tap does not close it and only its two
        // buttons dismiss it.
        mBottomSheetDialog.setCancelable(false);
        // Applies the rounded sheet background to the design library's internal bottom-sheet
        // container, which exists only after setContentView.
        mBottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottomsheet);
        mBottomSheetDialog.show();
        // Styles the navigation bar under this dialog; it is called after show() so the dialog's
        // window is in place.
        ImmersionBar.with(this, mBottomSheetDialog)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.backgroundColor)
                .navigationBarDarkIcon(true)
                .init();
        MaterialButton btn1 = (MaterialButton) view1.findViewById(R.id.button1);
        MaterialButton btn2 = (MaterialButton) view1.findViewById(R.id.button2);

        TextView tv_content = (TextView) view1.findViewById(R.id.tv_content);
        String msg = SharePreUtil.getString("vip_support", "");
        tv_content.setText(getClickableHtml(msg));
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        btn1.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
        });
        btn2.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
        });

    }

    /**
     * Parses the HTML, then walks every URLSpan the parse produced and passes each one to
     * setLinkClickable. It returns the mutable builder so the added spans reach the TextView.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // Collects link spans across the whole parsed text; text without anchors yields an empty
        // array and comes back unchanged.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;

    }

    /**
     * Places a ClickableSpan over exactly the range of the given URLSpan and copies its flags, so
     * both spans cover the same characters. The original URLSpan is left in place.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }


    /**
     * Rebuilds the top of the screen from SharePreUtil and chooses what the main button does. It
     * is safe to call repeatedly, because setOnClickListener replaces the earlier listener rather
     * than adding another.
     */
    private void reloadData() {
        String loginName = SharePreUtil.getString(Constant.userName, "");
        // A missing or empty stored user name counts as signed out: the account row is hidden and
        // the button shows the log-in label.
        if (TextUtils.isEmpty(loginName)) {
            tvLogin.setText("登录");
            rl.setVisibility(View.GONE);
        } else {
            tvLogin.setText("购买会员");
            rl.setVisibility(View.VISIBLE);
            tvAccount.setText(loginName);
        }

        // The label just set acts as the branch flag, so the two label strings above and this
        // comparison must stay identical or the signed-in branch is never taken.
        if (tvLogin.getText().toString().trim().equals("购买会员")) {
            tvLogin.setOnClickListener(view -> {
                showBuyDialog();
            });
            // Each expiry date is shown only if DateUtil.afterToday accepts it. Otherwise the view
            // keeps whatever text it already had, either from the layout or from an earlier call.
            String card_vip_time = SharePreUtil.getString(Constant.card_vip_time, "");
            if (DateUtil.afterToday(card_vip_time)) {
                tvCardTime.setText(card_vip_time + " 过期");
            }
            String vip_time = SharePreUtil.getString(Constant.vip_time, "");
            if (DateUtil.afterToday(vip_time)) {
                tvVipTime.setText(vip_time + " 过期");
            }
            // Holds the activity in a local so the nested lambdas can pass it as the Context for
            // the dialog and ImmersionBar.
            AccountActivity context = this;
            // Each tap builds a new redeem dialog from the shared dialog_edit layout and sets its
            // title, hint and button labels here.
            llRechargeCardPassword.setOnClickListener(view -> {
                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
                View view1 = View.inflate(context, R.layout.dialog_edit, null);
                mBottomSheetDialog.setContentView(view1);
                mBottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottomsheet);
                mBottomSheetDialog.show();
                ImmersionBar.with(context, mBottomSheetDialog)
                        .autoDarkModeEnable(true)
                        .navigationBarColor(R.color.backgroundColor)
                        .navigationBarDarkIcon(true)
                        .init();
                TextView title = (TextView) view1.findViewById(R.id.title);
                MaterialButton btn1 = (MaterialButton) view1.findViewById(R.id.button1);
                MaterialButton btn2 = (MaterialButton) view1.findViewById(R.id.button2);
                TextInputLayout textInputLayout = view1.findViewById(R.id.textInputLayout);
                TextInputEditText et = view1.findViewById(R.id.textInputEditText);
                title.setText("兑换卡密");
                btn1.setText("取消");
                btn2.setText("确定");
                textInputLayout.setHint("请输入正确的卡密");
                btn1.setOnClickListener(view11 -> {
                    mBottomSheetDialog.dismiss();
                });
                btn2.setOnClickListener(view12 -> {
                    // An empty field shows an inline error and keeps the dialog open. Otherwise
                    // the dialog closes first and the trimmed text is sent, so leading and
                    // trailing spaces never reach the server.
                    if (TextUtils.isEmpty(et.getText())) {
                        textInputLayout.setError("请输入正确的卡密");
                        textInputLayout.setErrorEnabled(true);
                    } else {
                        mBottomSheetDialog.dismiss();
                        requestCardPassword(et.getText().toString().trim());
                    }
                });

                // Any edit turns the error off through beforeTextChanged, so the message from an
                // earlier empty submit disappears as soon as the user types.
                et.addTextChangedListener(new TextWatcher() {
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
            });
        } else {
            // In the signed-out state the button only opens LoginActivity; returning from it
            // triggers onResume, which runs reloadData again.
            tvLogin.setOnClickListener(view -> {
                startActivity(new Intent(this, LoginActivity.class));
            });
        }
    }

    /**
     * Cancelable prompt shown by showBuyDialog when no user ID is stored. Its second button opens
     * LoginActivity and closes the sheet.
     */
    private void showNeedLoginDialog() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
        View view1 = View.inflate(this, R.layout.dialog_need_login, null);
        mBottomSheetDialog.setContentView(view1);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottomsheet);
        mBottomSheetDialog.show();
        ImmersionBar.with(this, mBottomSheetDialog)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.backgroundColor)
                .navigationBarDarkIcon(true)
                .init();
        MaterialButton btn1 = (MaterialButton) view1.findViewById(R.id.button1);
        MaterialButton btn2 = (MaterialButton) view1.findViewById(R.id.button2);

        TextView tv_content = (TextView) view1.findViewById(R.id.tv_content);

        tv_content.setText(getClickableHtml("该应用为会员应用，请先登陆后再使用（如未购买注册登陆后需购买会员)"));
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        btn2.setOnClickListener(view -> {
            startActivity(new Intent(this, LoginActivity.class));
            mBottomSheetDialog.dismiss();
        });
    }

    /**
     * Entry point for buying. It does nothing until prices are loaded, asks the user to log in
     * when no user ID is stored, and otherwise shows the tier and payment pickers with a confirm
     * button.
     */
    public void showBuyDialog() {
        // priceMonth is the first tier that requestGetPrice assigns, so while it is null the
        // request has not completed successfully and the tap is ignored.
        if (priceMonth == null) {
            return;
        }
        // Checks the stored userId key; reloadData checks the userName key, so the buy button can
        // be shown while this prompt still appears.
        if (TextUtils.isEmpty(SharePreUtil.getString(Constant.userId, ""))) {
            showNeedLoginDialog();
        } else {
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View view1 = View.inflate(this, R.layout.dialog_buy, null);
            RadioGroup radioGroup = view1.findViewById(R.id.rg1);
            TextView tv_price = view1.findViewById(R.id.tv_price);
            // Shows the value last kept in the price field, so reopening the dialog shows the
            // previous selection's price until a radio button changes.
            tv_price.setText("" + price);
            // Each tier choice updates both the label and the shared price field. For example, if
            // the yearly tier reports 99 the field becomes "99元", which the confirm button later
            // matches to YEARVIP.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb1) {
                        //一个月
                        tv_price.setText(priceMonth.getPrice() + "元");
                        price = priceMonth.getPrice() + "元";
                    } else if (checkedId == R.id.rb2) {
                        //一年
                        tv_price.setText(priceYear.getPrice() + "元");
                        price = priceYear.getPrice() + "元";
                    } else if (checkedId == R.id.rb3) {
                        //永久
                        tv_price.setText(priceForever.getPrice() + "元");
                        price = priceForever.getPrice() + "元";
                    }

                }
            });
            RadioGroup radioGroup2 = view1.findViewById(R.id.rg2);
            // Maps the payment radio buttons onto the payMethod labels; with no change the field
            // keeps its previous or default value.
            radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb4) {
                        payMethod = "支付宝";
                    } else if (checkedId == R.id.rb5) {
                        payMethod = "微信";
                    }
                }
            });
            mBottomSheetDialog.setContentView(view1);

            mBottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottomsheet);
            mBottomSheetDialog.show();
            ImmersionBar.with(this, mBottomSheetDialog)
                    .autoDarkModeEnable(true)
                    .navigationBarColor(R.color.backgroundColor)
                    .navigationBarDarkIcon(true)
                    .init();
            MaterialButton btn2 = (MaterialButton) view1.findViewById(R.id.button2);
            // The sheet closes before the order request starts, so each payment callback shows its
            // result as a toast on the account screen.
            btn2.setOnClickListener(view -> {
                mBottomSheetDialog.dismiss();
                if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(payMethod)) {
                    if ("微信".equals(payMethod)) {
                        // The tier is found by comparing formatted price strings in month, year,
                        // forever order. If two tiers report the same price, the earlier branch
                        // wins, and a string matching none of them sends no request.
                        if ((priceMonth.getPrice() + "元").equals(price)) {
                            requestWxpay(MONTHVIP);
                        } else if ((priceYear.getPrice() + "元").equals(price)) {
                            requestWxpay(YEARVIP);
                        } else if ((priceForever.getPrice() + "元").equals(price)) {
                            requestWxpay(FOREVERVIP);
                        }

                    } else {
                        // Same tier matching as the WeChat branch, reached for any payMethod other
                        // than the WeChat label.
                        if ((priceMonth.getPrice() + "元").equals(price)) {
                            requestAlipay(MONTHVIP);
                        } else if ((priceYear.getPrice() + "元").equals(price)) {
                            requestAlipay(YEARVIP);
                        } else if ((priceForever.getPrice() + "元").equals(price)) {
                            requestAlipay(FOREVERVIP);
                        }
                    }
                }

            });
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts the membership-date request, which stores its results only when the response
        // arrives. The reloadData call just after it reads the dates stored earlier, and the new
        // ones appear on the next rebuild.
        requestGetUserInfo();
        reloadData();
    }

    /**
     * Loads the tier prices once per onCreate. Any parse failure, a null response after a network
     * error, or a short list is caught and printed, and fields not assigned by then stay null.
     */
    private void requestGetPrice() {
        HttpRequest.build(this,
                Constant.URL + "/tool/get_price")
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        try {
                            Log.e("hkj", "" + response);
                            Gson gson = new Gson();
                            MsgModel<List<PriceModel>> msgModel = gson.fromJson(response, new TypeToken<MsgModel<List<PriceModel>>>() {
                            }.getType());
                            int code = msgModel.getCode();
                            String msg = msgModel.getMsg();
                            // A non-zero code is ignored, so the tiers stay unset and
                            // showBuyDialog keeps doing nothing.
                            if (code == 0) {
                                List<PriceModel> list = msgModel.getData();
                                // The server list is read by position: index 0 is the monthly
                                // tier, index 2 the yearly tier and index 1 the permanent tier.
                                priceMonth = list.get(0);
                                priceYear = list.get(2);
                                priceForever = list.get(1);
                                // Resets the selection to the monthly price so the buy dialog
                                // opens with a value that matches a tier.
                                price = priceMonth.getPrice() + "元";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).doGet();
    }

    /**
     * Fetches the user by the stored login_name value and saves the membership and card expiry
     * dates to preferences for reloadData to show.
     */
    private void requestGetUserInfo() {
        HttpRequest.build(this,
                Constant.URL + "/appuser/get_user_info?loginName=" + SharePreUtil.getString(Constant.login_name, ""))
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        try {
                            Log.e("hkj", "" + response);
                            Gson gson = new Gson();
                            MsgModel<UserModel> msgModel = gson.fromJson(response, new TypeToken<MsgModel<UserModel>>() {
                            }.getType());
                            int code = msgModel.getCode();
                            String msg = msgModel.getMsg();
                            if (code == 0) {
                                UserModel userModel = msgModel.getData();
                                String vip_time = userModel.getVipTime();
                                String card_vip_time = userModel.getCardVipTime();
                                // Writes the dates exactly as received; reloadData later decides
                                // through DateUtil.afterToday whether each one is displayed.
                                SharePreUtil.putString(Constant.vip_time, vip_time);
                                SharePreUtil.putString(Constant.card_vip_time, card_vip_time);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).doPost();
    }

    /**
     * Redeems a card password for the stored login name and reports the outcome in an Alerter
     * banner.
     */
    private void requestCardPassword(String card_password) {
        String name = SharePreUtil.getString(Constant.login_name, "");
        // The card password is URI-encoded so characters such as an ampersand or a space cannot
        // split or break the query; the login name is appended as stored.
        HttpRequest.build(this,
                Constant.URL + "/appuser/exchange?cardPassword=" + Uri.encode(card_password) + "&loginName=" + name)
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        try {
                            Log.e("hkj", "response: " + response);
                            Gson gson = new Gson();
                            MsgModel msgModel = gson.fromJson(response, new TypeToken<MsgModel>() {
                            }.getType());
                            int code = msgModel.getCode();
                            String msg = msgModel.getMsg();
                            // Code 0 means the card was accepted. The banner is the only feedback,
                            // and the new dates show once onResume fetches user info again.
                            if (code == 0) {
                                Alerter.create(AccountActivity.this)
                                        .setTitle("兑换成功")
                                        .setText("恭喜兑换成功！")
                                        .setBackgroundColorInt(getResources().getColor(R.color.success))
                                        .show();
                            } else {
                                // The failure banner shows the server's message text directly.
                                Alerter.create(AccountActivity.this)
                                        .setTitle("兑换失败")
                                        .setText(msg)
                                        .setBackgroundColorInt(getResources().getColor(R.color.error))
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).doGet();
    }

    /**
     * Creates a WeChat Pay order on the server for the given product ID, then builds the client
     * payment request from the returned prepay ID and hands it to wxpay.
     */
    private void requestWxpay(String type) {
        String userId = SharePreUtil.getString(Constant.userId, "");
        HttpRequest.build(this,
                Constant.URL + "/pay/create?productId=" + type + "&userId=" + userId + "&payType=WXPAY_APP")
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        try {
                            Log.e("hkj", "response: " + response);
                            Gson gson = new Gson();
                            WxPayModel msgModel = gson.fromJson(response, new TypeToken<WxPayModel>() {
                            }.getType());
                            // Only the prepay ID comes from the server; every other field of the
                            // payment request is filled locally below.
                            WxPayModel.WxPayModelData data = msgModel.getData();
                            WXPayInfoImpli mWXPayInfoImpli = new WXPayInfoImpli();
                            mWXPayInfoImpli.setPartnerid("YOUR_WX_PARTNER_ID");
                            // Milliseconds divided by 1000 give whole seconds, so 12345678 ms
                            // becomes the timestamp string "12345".
                            long longdate = new Date().getTime() / 1000;
                            mWXPayInfoImpli.setTimestamp(String.valueOf(longdate));
                            // Fixed package value that the WeChat Pay app-payment request expects.
                            mWXPayInfoImpli.setPackageValue("Sign=WXPay");
                            RandomString random = new RandomString();
                            // Sixteen-character random nonce created for each order.
                            mWXPayInfoImpli.setNonceStr(random.getRandomString(16));
                            mWXPayInfoImpli.setAppid("YOUR_WX_APP_ID");
                            mWXPayInfoImpli.setPrepayId(data.getPrepayId());
                            // genPayReq is given the object only after every other field is set,
                            // so each field it reads is already filled; setting a field after this
                            // line would leave the stored sign out of step with it.
                            mWXPayInfoImpli.setSign(WxUtil.genPayReq(mWXPayInfoImpli));
                            wxpay(mWXPayInfoImpli);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).doGet();
    }

    /**
     * Creates an Alipay order for the given product ID and passes the server-built order string
     * straight to the Alipay SDK.
     */
    private void requestAlipay(String type) {
        String userId = SharePreUtil.getString(Constant.userId, "");
        HttpRequest.build(this,
                Constant.URL + "/pay/create?productId=" + type + "&userId=" + userId + "&payType=ALIPAY_APP")
                .addHeaders("Charset", "UTF-8")
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        try {
                            Log.e("hkj", "response: " + response);
                            Gson gson = new Gson();
                            AliPayModel aliPayModel = gson.fromJson(response, new TypeToken<AliPayModel>() {
                            }.getType());
                            AliPayModel.WAliPayModelData data = aliPayModel.getData();
                            // The body is used unchanged as the SDK's order info, so any
                            // formatting or signing of it must come from the server.
                            alipay(data.getBody());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).doGet();
    }


    /**
     * Starts Alipay through EasyPay with a new AliPay instance. The callbacks only log and show a
     * toast, and membership dates refresh when onResume runs again.
     */
    private void alipay(String orderInfo) {
        AliPay alipay = new AliPay();
        AlipayInfoImpli mAlipayInfoImpli = new AlipayInfoImpli();
        mAlipayInfoImpli.setOrderInfo(orderInfo);
        // EasyPay calls exactly one of the three callbacks for the payment, depending on whether
        // it succeeds, fails or is cancelled.
        EasyPay.pay(alipay, this, mAlipayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                //在这里编写支付成功回调
                Log.e("hkj", "alipay success....");
                Toast.makeText(AccountActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failed(int code, String msg) {
                //请根据微信和支付宝提供的错误码自行解决
                Log.e("hkj", "alipay code is:" + code + " msg is " + msg);
                Toast.makeText(AccountActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void cancel() {
                //支付中断回调
                Log.e("hkj", "alipay cancel....");
                Toast.makeText(AccountActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as alipay, except it uses the WXPay singleton and logs only failures.
     */
    private void wxpay(WXPayInfoImpli mWXPayInfoImpli) {
        WXPay wxPay = WXPay.getInstance();
        EasyPay.pay(wxPay, this, mWXPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                //在这里编写支付成功回调
                Toast.makeText(AccountActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failed(int code, String msg) {
                //请根据微信和支付宝提供的错误码自行解决
                Log.e("hkj", "code is:" + code + " msg is " + msg);
                Toast.makeText(AccountActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void cancel() {
                //支付中断回调
                Toast.makeText(AccountActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds every view field from activity_account; it must run after setContentView, or each
     * lookup returns null.
     */
    private void initView() {
        tvLogin = (TextView) findViewById(R.id.tv_login);
        rl = (RelativeLayout) findViewById(R.id.rl);
        tvAccountDesc = (TextView) findViewById(R.id.tv_account_desc);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        img1 = (ImageView) findViewById(R.id.img1);
        llRechargeCardPassword = (LinearLayout) findViewById(R.id.ll_recharge_card_password);
        tvCard = (TextView) findViewById(R.id.tv_card);
        tvVip = (TextView) findViewById(R.id.tv_vip);
        tvVipTime = (TextView) findViewById(R.id.tv_vip_time);
        tvCardTime = (TextView) findViewById(R.id.tv_card_time);
        tvBack = findViewById(R.id.tv_back);
        llContact = findViewById(R.id.ll_contact);
    }

}
