// Billing stand-in for EasyPay's WeChat Pay strategy com.xgr.wechatpay.wxpay.WXPay (not served): only names
// the payment way handed to EasyPay.pay, which answers unpaid.
package com.xgr.wechatpay.wxpay;

public class WXPay {
    private static final WXPay INSTANCE = new WXPay();

    private WXPay() {
    }

    public static WXPay getInstance() {
        return INSTANCE;
    }
}
