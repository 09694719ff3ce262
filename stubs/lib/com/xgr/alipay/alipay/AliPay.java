// Billing stand-in for EasyPay's Alipay strategy com.xgr.alipay.alipay.AliPay (not served): only names the
// payment way handed to EasyPay.pay, which answers unpaid.
package com.xgr.alipay.alipay;

public class AliPay {
}
