/*
 * Checks the sign-up form's local alerts in order, a first sign-up that succeeds and a second one
 * with the same phone that the server refuses. The agreement checkbox is a toggle that each new
 * screen needs clicked once.
 */
package com.ralverel.gjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralverel.gjx.activity.user.ResgsterActivity;
import com.ralverel.gjx.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Sign-up: the form's alerts, a new phone, the same phone again; WeChat sign-in is unavailable. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Each call types all three fields and then clicks, so earlier values are always overwritten.
     */
    static void fill(ResgsterActivity r, String phone, String pw, String pw2) {
        Ui.type(r, R.id.et_phone, phone);
        Ui.type(r, R.id.et_password, pw);
        Ui.type(r, R.id.et_password2, pw2);
        Ui.click(r, R.id.tv_regsiter);
    }

    @Test
    public void formAlertsThenRegistersOnceOnly() {
        String phone = Ui.newPhone();
        ResgsterActivity r = Ui.open(ResgsterActivity.class);
        // The agreement is still unchecked, so it is the first thing the form complains about.
        fill(r, phone, "a1", "a1");
        assertEquals(List.of("温馨提示", "请先阅读并同意用户协议与隐私协议"), Ui.alert(r));
        Ui.click(r, R.id.login_agreement_cb);
        fill(r, phone, "", "a1");
        assertEquals("请先把手机号和密码填写完整", Ui.alert(r).get(1));
        fill(r, phone, "a1", "a2");
        assertEquals("两次密码输入不一致，请检查", Ui.alert(r).get(1));
        fill(r, phone, "a1", "a1");
        // Success finishes the screen and leaves the 恭喜注册成功！ toast.
        Ui.await(r::isFinishing);
        assertEquals("恭喜注册成功！", ShadowToast.getTextOfLatestToast());

        ResgsterActivity again = Ui.open(ResgsterActivity.class);
        Ui.click(again, R.id.login_agreement_cb);
        fill(again, phone, "b1", "b1");
        Ui.await(() -> Ui.alert(again).contains("注册失败"));
        // The refusal is expected to name the phone, and the screen stays open.
        assertTrue(Ui.alert(again).get(1).contains(phone));
        assertFalse(again.isFinishing());
    }

    @Test
    public void weChatSignInClosesTheLoadingDialog() {
        ResgsterActivity r = Ui.open(ResgsterActivity.class);
        Ui.click(r, R.id.login_agreement_cb);
        Ui.click(r, R.id.iv_wechat);
        // WeChat sign-in only needs to close the shared loading dialog without finishing the
        // screen.
        Ui.await(() -> !Utils.loadDialog.isShowing());
        assertFalse(r.isFinishing());
    }
}
