// Stand-in for EasyPay's com.xgr.easypay.callback.IPayCallback (billing library not served; see EasyPay).
package com.xgr.easypay.callback;

public interface IPayCallback {
    void success();

    void failed(int code, String msg);

    void cancel();
}
