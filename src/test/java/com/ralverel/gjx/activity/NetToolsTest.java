package com.ralverel.gjx.activity;

import static com.ralverel.gjx.Ui.alert;
import static com.ralverel.gjx.Ui.await;
import static com.ralverel.gjx.Ui.click;
import static com.ralverel.gjx.Ui.find;
import static com.ralverel.gjx.Ui.texts;
import static com.ralverel.gjx.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;
import com.ralverel.gjx.click.itemOnClick;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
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
        Activity a = open("短网址");
        click(a, R.id.button2);
        assertEquals("请输入网址", error(a));
        String link = ask(a, "https://example.org/a?b=1&c=2", R.id.button2);
        assertTrue(link, link.matches("https://suo\\.nz/\\w+"));
        assertCopies(a);
    }

    @Test
    public void fan() {
        Activity a = open("翻译");
        click(a, R.id.fab);
        assertEquals("请输入文本内容", error(a));
        click(a, R.id.card1);
        find(a.findViewById(R.id.flow1), "英语").performClick();
        assertEquals("英语", ((TextView) a.findViewById(R.id.card1)).getText().toString());
        click(a, R.id.card1);
        int zts = a.getColor(R.color.zts);
        assertEquals(zts, find(a.findViewById(R.id.flow1), "英语").getCurrentTextColor());
        assertNotEquals(zts, find(a.findViewById(R.id.flow1), "自动检测").getCurrentTextColor());
        click(a, R.id.card1_end);
        assertEquals("你好世界", ask(a, "hello world", R.id.fab));
        click(a, R.id.card4);
        assertEquals("你好世界", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertCopies(a);
    }

    @Test
    public void sxcx() {
        Activity a = open("缩写查询");
        View flow = a.findViewById(R.id.flow1);
        ask(a, "yyds", R.id.button2);
        await(() -> !texts(flow).isEmpty());
        assertEquals(List.of("永远的神", "永远单身"), texts(flow));
        find(flow, "永远单身").performLongClick();
        assertEquals("永远单身", clip(a));
        ask(a, "qqzzx", R.id.button2);
        await(() -> texts(flow).isEmpty());
    }

    @Test
    public void sjyw() {
        Activity a = open("随机一文");
        TextView title = a.findViewById(R.id.title), content = a.findViewById(R.id.content);
        await(() -> title.length() > 0);
        String first = title.getText().toString();
        assertTrue(((TextView) a.findViewById(R.id.subtitle)).length() > 0);
        assertTrue(content.getText().toString(), content.length() > 20 && !content.getText().toString().contains("<p>"));
        click(a, R.id.set);
        await(() -> !title.getText().toString().equals(first));
    }

    @Test
    public void renwudongmanhua() throws Exception {
        Activity a = open("人物动漫化");
        click(a, R.id.button2);
        assertTrue(alert(a).contains("请先选择图片"));
        click(a, R.id.nice_spinner);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        assertEquals("铅笔风格", ((TextView) a.findViewById(R.id.nice_spinner)).getText().toString());
        File photo = new File(a.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(a, R.id.button1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageView img = a.findViewById(R.id.img);
        await(() -> img.getDrawable() instanceof BitmapDrawable);
        click(a, R.id.button2);
        await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertTrue(saved.getPath(), saved.length() > 0 && saved.getParent().endsWith("/暖猫工具箱/人物动漫化"));
    }

    private static Activity open(String tool) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        itemOnClick.item_1(home, tool);
        Intent intent = shadowOf(home).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types the input, taps the button and waits for the answer in textView (when the screen has one). */
    private static String ask(Activity a, String input, int button) {
        TextView out = a.findViewById(R.id.textView);
        if (out != null) out.setText("");
        type(a, R.id.textInputEditText, input);
        click(a, button);
        if (out == null) return null;
        await(() -> out.length() > 0);
        return out.getText().toString();
    }

    private static String error(Activity a) {
        return String.valueOf(((TextInputLayout) a.findViewById(R.id.textInputLayout)).getError());
    }

    private static String clip(Activity a) {
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void assertCopies(Activity a) {
        click(a, R.id.card3);
        assertEquals(((TextView) a.findViewById(R.id.textView)).getText().toString(), clip(a));
        assertTrue(alert(a).contains("复制成功"));
    }
}
