/*
 * Checks login and logout through LoginActivity, Page4 of MainActivity and SettingActivity,
 * reading the outcome from the stored Constant.userName and userId. Passwords follow Ui's rule
 * "pw" plus the phone, so the right one is known for any number Ui made.
 */
package com.ralverel.gjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.ralverel.gjx.activity.user.LoginActivity;
import com.ralverel.gjx.activity.user.SettingActivity;
import com.ralverel.gjx.constant.Constant;
import com.ralverel.gjx.utils.SharePreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login: a wrong password shows the server's msg; the right one stores the user; 退出登录 clears it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void wrongPasswordShowsMsgRightOneLogsInAndPage4LogsOut() {
        String phone = Ui.newPhone();
        Ui.signUp(phone, "");
        LoginActivity l = Ui.open(LoginActivity.class);
        Ui.type(l, R.id.et_phone, phone);
        Ui.type(l, R.id.et_password, "wrong");
        Ui.click(l, R.id.tv_login);
        // The answer comes from the server, so the test waits for the 登录失败 banner; its second line
        // carries the server's message.
        Ui.await(() -> Ui.alert(l).contains("登录失败"));
        assertEquals("用户不存在/密码错误", Ui.alert(l).get(1));
        assertEquals("", SharePreUtil.getString(Constant.userName, ""));

        Ui.type(l, R.id.et_password, "pw" + phone);
        Ui.click(l, R.id.tv_login);
        // Success is seen as the login screen finishing itself.
        Ui.await(l::isFinishing);
        assertEquals(phone, SharePreUtil.getString(Constant.userName, ""));

        MainActivity m = Ui.open(MainActivity.class);
        View p4 = Ui.page(m, 3, R.id.nav_page4);
        assertEquals(phone, ((TextView) p4.findViewById(R.id.tv_username)).getText().toString());
        p4.findViewById(R.id.ll_logout).performClick();
        // Concatenating both values is empty only when name and id are both cleared.
        assertEquals("", SharePreUtil.getString(Constant.userName, "") + SharePreUtil.getString(Constant.userId, ""));
        // Logging out from Page4 is also expected to start LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsLogoutClearsTheUserAndItsId() {
        Ui.signUpAndLogIn(Ui.newPhone(), "");
        assertTrue(SharePreUtil.getString(Constant.userId, "").length() > 0);
        SettingActivity s = Ui.open(SettingActivity.class);
        // tv_no_login is the logout entry on the settings screen.
        Ui.click(s, R.id.tv_no_login);
        assertEquals("", SharePreUtil.getString(Constant.userName, "") + SharePreUtil.getString(Constant.userId, ""));
    }
}
