/*
 * Runs the network-backed tools through their screens: short links, translation, abbreviation
 * lookup, random article, and the card-VIP 人物动漫化 tool. It checks each result text, its copy or
 * speech, and the failure message or alert that offline() brings on. ask types the input, clicks
 * and returns the result text, and await polls until a background reply lands. StandIns.start()
 * runs before each test, ahead of any tool being opened.
 */
package com.ralverel.gjx.activity;

import static com.ralverel.gjx.Ui.alert;
import static com.ralverel.gjx.Ui.ask;
import static com.ralverel.gjx.Ui.assertCopies;
import static com.ralverel.gjx.Ui.await;
import static com.ralverel.gjx.Ui.click;
import static com.ralverel.gjx.Ui.clip;
import static com.ralverel.gjx.Ui.error;
import static com.ralverel.gjx.Ui.find;
import static com.ralverel.gjx.Ui.issueCard;
import static com.ralverel.gjx.Ui.newPhone;
import static com.ralverel.gjx.Ui.offline;
import static com.ralverel.gjx.Ui.open;
import static com.ralverel.gjx.Ui.openTool;
import static com.ralverel.gjx.Ui.page;
import static com.ralverel.gjx.Ui.pick;
import static com.ralverel.gjx.Ui.png;
import static com.ralverel.gjx.Ui.redeem;
import static com.ralverel.gjx.Ui.signUpAndLogIn;
import static com.ralverel.gjx.Ui.solid;
import static com.ralverel.gjx.Ui.started;
import static com.ralverel.gjx.Ui.text;
import static com.ralverel.gjx.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralverel.gjx.MainActivity;
import com.ralverel.gjx.R;
import com.ralverel.gjx.activity.user.AccountActivity;
import com.ralverel.gjx.constant.Constant;
import com.ralverel.gjx.utils.SharePreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.List;

import standin.StandIns;

/** The network tools, opened by name as the app does, against their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NetToolsTest {
    @Before
    public void setUp() {
        StandIns.start();
    }

    @Test
    public void dwz() {
        Activity a = openTool("短网址");
        click(a, R.id.button2);
        assertEquals("请输入网址", error(a, R.id.textInputLayout));
        // The result must be the dwz.win host followed by a word code.
        String link = ask(a, "https://example.org/a?b=1&c=2", R.id.button2);
        assertTrue(link, link.matches("https://dwz\\.win/\\w+"));
        assertCopies(a, text(a, R.id.textView));
        click(a, R.id.b3); // the chosen site makes the link
        // The same long URL gives the same code on the second site; only the host differs.
        assertEquals(link.replace("https://dwz.win/", "https://tinyurl.com/"), ask(a, "https://example.org/a?b=1&c=2", R.id.button2));
        // Inside offline() the request fails, and the result text holds the failure message.
        offline(() -> assertEquals("生成失败，请稍后重试", ask(a, "https://example.org/d", R.id.button2)));
    }

    @Test
    public void fan() {
        Activity a = openTool("翻译");
        click(a, R.id.fab);
        assertEquals("请输入文本内容", error(a, R.id.textInputLayout));
        // card1 opens the language chips in flow1; choosing 英语 puts its name on card1.
        click(a, R.id.card1);
        find(a.findViewById(R.id.flow1), "英语").performClick();
        assertEquals("英语", text(a, R.id.card1));
        click(a, R.id.card1);
        // Reopening the chooser marks the chosen language in R.color.zts and leaves 自动检测 unmarked.
        int zts = a.getColor(R.color.zts);
        assertEquals(zts, find(a.findViewById(R.id.flow1), "英语").getCurrentTextColor());
        assertNotEquals(zts, find(a.findViewById(R.id.flow1), "自动检测").getCurrentTextColor());
        click(a, R.id.card1_end);
        assertEquals("你好世界", ask(a, "hello world", R.id.fab));
        click(a, R.id.card4);
        // card4 speaks the translation; the TextToSpeech shadow keeps the last spoken text.
        assertEquals("你好世界", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertCopies(a, text(a, R.id.textView));
    }

    @Test
    public void sxcx() {
        Activity a = openTool("缩写查询");
        View flow = a.findViewById(R.id.flow1);
        ask(a, "yyds", R.id.button2);
        // The meanings arrive in the background and fill flow1 as chips, in the order the reply
        // gives them.
        await(() -> !texts(flow).isEmpty());
        assertEquals(List.of("永远的神", "永远单身"), texts(flow));
        // A long-click copies that chip's text to the clipboard.
        find(flow, "永远单身").performLongClick();
        assertEquals("永远单身", clip(a));
        offline(() -> {
            ask(a, "yyds", R.id.button2);
            // A failed lookup shows 查询失败 and clears the earlier chips.
            await(() -> alert(a).contains("查询失败") && texts(flow).isEmpty());
        });
        // An abbreviation with no meanings leaves flow1 empty.
        ask(a, "qqzzx", R.id.button2);
        await(() -> texts(flow).isEmpty());
    }

    @Test
    public void sjyw() {
        Activity a = openTool("随机一文");
        TextView title = a.findViewById(R.id.title), content = a.findViewById(R.id.content);
        // An article loads on open; the title fills in once the reply arrives.
        await(() -> title.length() > 0);
        String first = title.getText().toString();
        assertTrue(((TextView) a.findViewById(R.id.subtitle)).length() > 0);
        // The body must have over 20 characters and no <p> tag, so the markup ends up as plain
        // text.
        assertTrue(content.getText().toString(), content.length() > 20 && !content.getText().toString().contains("<p>"));
        click(a, R.id.set);
        // set loads another article, told apart by a different title.
        await(() -> !title.getText().toString().equals(first));
    }

    /** A card VIP (a card code redeemed on AccountActivity) opens the tool from its chip on Page2. */
    @Test
    public void renwudongmanhua() throws Exception {
        signUpAndLogIn(newPhone(), "");
        ActivityController<AccountActivity> c = Robolectric.buildActivity(AccountActivity.class).setup();
        redeem(c.get(), issueCard(7));
        // Pause and resume run AccountActivity's resume path again after the redeem.
        c.pause().resume();
        // Waits until the stored card VIP time is ten characters long, the sign that the redeem
        // was recorded.
        await(() -> SharePreUtil.getString(Constant.card_vip_time, "").length() == 10);
        MainActivity m = open(MainActivity.class);
        // Page index 1 is nav_page2; the chip may appear only after the VIP state loads, hence the
        // await.
        View p2 = page(m, 1, R.id.nav_page2);
        await(() -> find(p2.findViewById(R.id.flow8), "人物动漫化") != null);
        find(p2.findViewById(R.id.flow8), "人物动漫化").performClick();
        // started() returns the activity that the chip click launched.
        Activity a = started(m);
        click(a, R.id.button2);
        assertTrue(alert(a).contains("请先选择图片"));
        click(a, R.id.nice_spinner);
        // Row 1 of the spinner popup is 铅笔风格.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        assertEquals("铅笔风格", text(a, R.id.nice_spinner));
        pick(a, R.id.button1, png(solid(8, 8, Color.RED)));
        ImageView img = a.findViewById(R.id.img);
        await(() -> img.getDrawable() instanceof BitmapDrawable);
        // 76 is 0.299 × 255 rounded, red's usual luma weight, so the pure red input comes back as
        // that grey.
        assertEquals(Color.rgb(76, 76, 76), ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(4, 4)); // red in 铅笔风格's grey
        click(a, R.id.button2);
        // Saving is observed through the media scanner shadow, which records each scanned path.
        await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertTrue(saved.getPath(), saved.length() > 0 && saved.getParent().endsWith("/暖猫工具箱/人物动漫化"));
        File blue = png(solid(8, 8, Color.BLUE));
        offline(() -> { // a failed request leaves nothing to save; the earlier result is not saved again
            pick(a, R.id.button1, blue);
            await(() -> alert(a).contains("转换失败"));
        });
        // After the failed conversion nothing is left to save, so button2 asks for an image again
        // and the scanner still holds a single path.
        click(a, R.id.button2);
        assertTrue(alert(a).contains("请先选择图片"));
        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
    }
}
