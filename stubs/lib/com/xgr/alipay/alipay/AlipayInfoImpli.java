// Billing stand-in for EasyPay's com.xgr.alipay.alipay.AlipayInfoImpli (not served): the Alipay order
// handed to EasyPay.pay, which answers unpaid.
package com.xgr.alipay.alipay;

public class AlipayInfoImpli {
    private String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
