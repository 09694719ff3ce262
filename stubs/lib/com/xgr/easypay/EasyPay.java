// Billing stand-in for com.xgr.easypay.EasyPay (WeChat Pay / Alipay wrapper, not served and not rebuilt):
// no payment provider is reachable, so every payment answers unpaid through IPayCallback.failed.
package com.xgr.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.callback.IPayCallback;

public final class EasyPay {

    private EasyPay() {
    }

    /** payWay: AliPay or WXPay; payInfo: AlipayInfoImpli or WXPayInfoImpli. */
    public static void pay(Object payWay, Activity activity, Object payInfo, IPayCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.failed(-1, "支付服务不可用"));
    }
}
