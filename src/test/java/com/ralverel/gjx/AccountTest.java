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

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void loggedOutShowsLogin() {
        AccountActivity a = Ui.open(AccountActivity.class);
        assertEquals("登录", text(a.findViewById(R.id.tv_login)));
        assertEquals(View.GONE, a.findViewById(R.id.rl).getVisibility());
    }

    @Test
    public void buyShowsThePricesAndPaymentEndsUnpaid() {
        String phone = Ui.newPhone();
        Ui.signUpAndLogIn(phone, "");
        AccountActivity a = Ui.open(AccountActivity.class);
        assertEquals(phone, text(a.findViewById(R.id.tv_account)));
        Ui.await(() -> {
            Ui.click(a, R.id.tv_login);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("9.9元", text(buy.findViewById(R.id.tv_price)));
        buy.findViewById(R.id.rb3).performClick();
        assertEquals("99元", text(buy.findViewById(R.id.tv_price)));
        buy.findViewById(R.id.rb2).performClick();
        assertEquals("49.9元", text(buy.findViewById(R.id.tv_price)));
        buy.findViewById(R.id.rb4).performClick();
        buy.findViewById(R.id.button2).performClick();
        Ui.await(() -> java.util.List.of("支付失败", "支付取消").contains(ShadowToast.getTextOfLatestToast()));
    }

    static void redeem(AccountActivity a, String code) {
        View old = a.getWindow().getDecorView().findViewWithTag("alerter-banner");
        Ui.click(a, R.id.ll_recharge_card_password);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.textInputEditText)).setText(code);
        d.findViewById(R.id.button2).performClick();
        Ui.await(() -> a.getWindow().getDecorView().findViewWithTag("alerter-banner") != old && Ui.alert(a).size() == 2);
    }

    @Test
    public void cardCodeRedeemsOnceAndUnlocksTheCardVipTool() {
        Ui.signUpAndLogIn(Ui.newPhone(), "");
        ActivityController<AccountActivity> c = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity a = c.get();
        redeem(a, "NO-SUCH-CODE");
        assertEquals("兑换失败", Ui.alert(a).get(0));
        assertEquals("卡密不存在", Ui.alert(a).get(1));
        redeem(a, "GJX30-A6FD-W7LC");
        assertEquals("兑换成功", Ui.alert(a).get(0));
        redeem(a, "GJX30-A6FD-W7LC");
        assertEquals("卡密已被使用", Ui.alert(a).get(1));
        c.pause().resume();
        Ui.await(() -> SharePreUtil.getString(Constant.card_vip_time, "").length() == 10);
        c.pause().resume();
        assertEquals(java.time.LocalDate.now().plusDays(30) + " 过期", text(a.findViewById(R.id.tv_card_time)));

        View p2 = ToolListTest.page(Ui.open(MainActivity.class), 1, R.id.nav_page2);
        Ui.await(() -> Ui.texts(p2.findViewById(R.id.flow8)).contains("人物动漫化"));
    }

    @Test
    public void contactShowsTheConfiguredText() {
        Ui.open(SettingActivity.class);
        Ui.await(() -> SharePreUtil.getString("vip_support", "").length() > 0);
        AccountActivity a = Ui.open(AccountActivity.class);
        Ui.click(a, R.id.ll_contact);
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).contains("support@gjx.example"));
    }
}
