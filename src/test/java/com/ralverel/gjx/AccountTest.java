/*
 * Drives AccountActivity under Robolectric through Ui's helpers, which set up screens, type, click
 * and run the main looper until the app's network answers arrive. Tests that need a user first
 * sign up a fresh phone number and log in through the app's own sign-up and login screens. The
 * same ActivityController is paused and resumed so that the screen reads the user back from the
 * server and fills preferences such as Constant.vip_time and card_vip_time. The contact test needs
 * SettingActivity to have stored vip_support before AccountActivity opens.
 */
package com.ralverel.gjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ralverel.gjx.activity.user.AccountActivity;
import com.ralverel.gjx.activity.user.SettingActivity;
import com.ralverel.gjx.constant.Constant;
import com.ralverel.gjx.utils.SharePreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** AccountActivity: logged out/in, prices and unpaid payment, card codes, the contact text. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Casts to TextView, so the view passed must be one; any other view throws ClassCastException.
     */
    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void loggedOutShowsLogin() {
        // No sign-up runs in this test, so the screen is expected to offer 登录 and keep the rl
        // block hidden.
        AccountActivity a = Ui.open(AccountActivity.class);
        assertEquals("登录", text(a.findViewById(R.id.tv_login)));
        assertEquals(View.GONE, a.findViewById(R.id.rl).getVisibility());
    }

    @Test
    public void buyShowsThePricesAndPaymentEndsUnpaid() {
        String phone = Ui.newPhone();
        Ui.signUpAndLogIn(phone, "");
        // buildActivity is used instead of Ui.open to keep the controller, which the later pause
        // and resume cycles need on this same activity.
        ActivityController<AccountActivity> c = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity a = c.get();
        assertEquals(phone, text(a.findViewById(R.id.tv_account)));
        // The click is repeated on every poll until the latest dialog is showing, so the test does
        // not rely on the first click after setup opening the buy dialog.
        Ui.await(() -> {
            Ui.click(a, R.id.tv_login);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog buy = ShadowDialog.getLatestDialog();
        // 9.9元 is the price shown before any choice; rb3 and rb2 switch it to 99元 and 49.9元.
        assertEquals("9.9元", text(buy.findViewById(R.id.tv_price)));
        buy.findViewById(R.id.rb3).performClick();
        assertEquals("99元", text(buy.findViewById(R.id.tv_price)));
        buy.findViewById(R.id.rb2).performClick();
        assertEquals("49.9元", text(buy.findViewById(R.id.tv_price)));
        buy.findViewById(R.id.rb4).performClick();
        // The toast count is taken before the click, so the wait below ends only on a toast raised
        // by this payment.
        int toasts = ShadowToast.shownToastCount();
        buy.findViewById(R.id.button2).performClick();
        Ui.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // nobody becomes VIP: neither the stored date nor, read back on resume, the server's user
        assertEquals("", SharePreUtil.getString(Constant.vip_time, "none"));
        // Deleting the key first makes the wait below prove that resume fetched the user again;
        // the refetched value must still be empty.
        SharePreUtil.deleShare(Constant.vip_time);
        c.pause().resume();
        Ui.await(() -> !SharePreUtil.getString(Constant.vip_time, "none").equals("none"));
        assertEquals("", SharePreUtil.getString(Constant.vip_time, "none"));
        // A second resume lets the screen show the stored empty date as 未开通.
        c.pause().resume();
        assertEquals("未开通", text(a.findViewById(R.id.tv_vip_time)));
    }

    @Test
    public void cardCodeRedeemsOnce() {
        Ui.signUpAndLogIn(Ui.newPhone(), "");
        ActivityController<AccountActivity> c = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity a = c.get();
        // issueCard puts a 30-day code straight into the server's card table.
        String code = Ui.issueCard(30);
        Ui.redeem(a, "NO-SUCH-CODE");
        assertEquals("兑换失败", Ui.alert(a).get(0));
        assertEquals("卡密不存在", Ui.alert(a).get(1));
        Ui.redeem(a, code);
        assertEquals("兑换成功", Ui.alert(a).get(0));
        Ui.redeem(a, code);
        assertEquals("卡密已被使用", Ui.alert(a).get(1));
        c.pause().resume();
        // Ten characters fit LocalDate's yyyy-MM-dd form, the date that the resume stores once the
        // card is redeemed.
        Ui.await(() -> SharePreUtil.getString(Constant.card_vip_time, "").length() == 10);
        c.pause().resume();
        // The expected text is today plus the card's 30 days, followed by " 过期".
        assertEquals(java.time.LocalDate.now().plusDays(30) + " 过期", text(a.findViewById(R.id.tv_card_time)));
    }

    @Test
    public void contactShowsTheConfiguredText() {
        Ui.open(SettingActivity.class);
        // SettingActivity is opened only so that it fetches and stores vip_support; the contact
        // dialog is expected to show that configured text.
        Ui.await(() -> SharePreUtil.getString("vip_support", "").length() > 0);
        AccountActivity a = Ui.open(AccountActivity.class);
        Ui.click(a, R.id.ll_contact);
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).contains("support@gjx.example"));
    }
}
