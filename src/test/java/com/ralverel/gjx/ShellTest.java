/*
 * Checks the app's shell without signing in: GuideActivity's last page, the four pages of
 * MainActivity, what each Page4 row starts, the update check and LoginActivity's empty-field
 * alert. Started screens are read from Robolectric's queue of started intents, one call per click,
 * so each check takes the intent the click just before it produced. setUp starts the StandIns
 * servers before each test, because some tests build activities directly instead of going through
 * Ui.open.
 */
package com.ralverel.gjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ralverel.gjx.activity.BrowserActivity;
import com.ralverel.gjx.activity.user.LoginActivity;
import com.ralverel.gjx.activity.user.ResgsterActivity;
import com.ralverel.gjx.activity.user.SettingActivity;
import com.tencent.bugly.beta.Beta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandIns;

/** The app's shell: the guide, the four pages of MainActivity, Page4's rows, the update check and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    @Before
    public void setUp() {
        StandIns.start(); // MainActivity's pages fetch their lists and poem line
    }

    /**
     * Takes the oldest started intent off the queue, so calling it right after each click pairs
     * the intent with that click.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Jumps to page 3 without animation; idling lets ViewPager2 attach the fragment, which
     * FragmentStateAdapter tags "f" plus its item id.
     */
    private static View fourthGuidePageButton(GuideActivity guide) {
        ((ViewPager2) guide.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        return guide.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.button1);
    }

    @Test
    public void guideAsksForStorageThenOpensMainWithFourPages() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent opens GuideActivity as the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        TextView button = (TextView) fourthGuidePageButton(guide);
        // all-files access is granted on Robolectric's device
        button.performClick();
        // Because access is granted, the first click only changes the button to 开始使用; the second
        // one opens MainActivity.
        assertEquals("开始使用", button.getText().toString());
        button.performClick();
        Intent main = next(guide);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is built from the intent the guide started.
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        int[] navs = {R.id.nav_page1, R.id.nav_page2, R.id.nav_page3, R.id.nav_page4};
        // Ui.page selects each bottom navigation item and returns the view of the fragment tagged
        // "page" plus its index.
        for (int i = 0; i < 4; i++) assertTrue(Ui.page(m, i, navs[i]).isShown());
    }

    @Test
    public void page4RowsOpenTheirScreens() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        View p4 = Ui.page(m, 3, R.id.nav_page4);
        p4.findViewById(R.id.ll_setting).performClick();
        assertEquals(SettingActivity.class.getName(), next(m).getComponent().getClassName());
        p4.findViewById(R.id.share_app).performClick();
        Intent share = next(m);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("暖猫工具箱"));
        p4.findViewById(R.id.feedback).performClick();
        Intent feedback = next(m);
        assertEquals(BrowserActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback row must pass an address under the extra "网址".
        assertNotNull(feedback.getStringExtra("网址"));
        p4.findViewById(R.id.rl_login).performClick();
        assertEquals(LoginActivity.class.getName(), next(m).getComponent().getClassName());
        p4.findViewById(R.id.fav_app).performClick();
        assertEquals("market://details?id=com.ralverel.gjx", next(m).getDataString());
        // with no store installed, a message instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        p4.findViewById(R.id.fav_app).performClick();
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsCheckForUpdatesThroughBugly() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.click(s, R.id.check_update);
        // Bugly's own toast, shown twice: checking, then the answer (its upgrade server can't be reached here, and
        // when that failure comes first, the checking text is the one left on it)
        Ui.await(() -> ShadowToast.shownToastCount() == 2);
        // Either text passes, because which one stays last depends on the order in which the
        // answer arrives.
        assertTrue(List.of(Beta.strToastCheckingUpgrade, Beta.strToastYourAreTheLatestVersion).contains(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginOpensRegisterAndWantsBothFields() {
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.click(l, R.id.tv_register);
        assertEquals(ResgsterActivity.class.getName(), next(l).getComponent().getClassName());
        // Only the phone is filled, so the empty password must trigger the alert and keep the
        // screen open.
        Ui.type(l, R.id.et_phone, "13900000000");
        Ui.click(l, R.id.tv_login);
        assertTrue(Ui.alert(l).contains("请先把手机号和密码填写完整"));
        assertTrue(!l.isFinishing());
    }
}
