package com.ralverel.gjx.activity.tianapi;

import static com.ralverel.gjx.Ui.ask;
import static com.ralverel.gjx.Ui.assertCopies;
import static com.ralverel.gjx.Ui.await;
import static com.ralverel.gjx.Ui.click;
import static com.ralverel.gjx.Ui.error;
import static com.ralverel.gjx.Ui.offline;
import static com.ralverel.gjx.Ui.openTool;
import static com.ralverel.gjx.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ralverel.gjx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** The tianapi tools, opened by name as the app does, against the TianAPI stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TianApiToolsTest {
    @Before
    public void setUp() {
        StandIns.start();
    }

    @Test public void caipu() { wordTool("菜谱查询", "请输入食材", "土豆", "菜肴名称：醋溜土豆丝\n做法："); }
    @Test public void yuming() { wordTool("域名解析", "请输入正确的域名", "example.org", "类型：IN\n有效时间：1800\n解析记录类型：A\n主机IP地址：198.51.100.20"); }
    @Test public void chengyu() { wordTool("成语典故", "请输入成语", "守株待兔", "出处：《韩非子·五蠹》"); }
    @Test public void jinyici() { wordTool("近义词反义词", "请输入词组", "勇敢", "单词：勇敢\n\n近义词：英勇、勇猛、无畏\n\n反义词：胆小、怯懦"); }
    @Test public void yaopin() { wordTool("药品说明书", "请输入分类", "解热镇痛", "用品名称：布洛芬缓释胶囊\n说明书内容：适应症"); }
    @Test public void yingyang() { wordTool("营养成分表", "请输入食品名称", "鸡蛋", "镁：10.0\n脂肪：8.8\n"); }
    @Test public void zhongyao() { wordTool("中药大全", "请输入中药名称", "黄芪", "中草药名称：黄芪\n说明书内容：性味"); }
    @Test public void zhougong() { wordTool("周公解梦", "请输入梦到的物品", "一条大蛇", "梦见蛇，多表示近期会有意外之财，也提醒留意身边的小人。\n"); }

    @Test public void gushi() { refreshTool("故事大全"); }
    @Test public void tangshi() { refreshTool("唐诗大全"); }
    /**
     * refreshTool returns the second entry, so these tests check the shape of a refreshed entry.
     */
    @Test public void baiketiku() { assertTrue(refreshTool("百科题库").contains("答案：")); }
    @Test public void mingyan() { assertTrue(refreshTool("名人名言").startsWith("名言：")); }
    @Test public void wenyanwen() { assertTrue(refreshTool("文言文").contains("\n译文：")); }

    @Test
    public void lajifenlei() {
        Activity a = openTool("垃圾分类");
        // This tool shows its empty-input error on opening, without a click, so it cannot use
        // wordTool.
        assertEquals("请输入查询内容", error(a, R.id.textInputLayout));
        assertTrue(ask(a, "废旧塑料瓶", R.id.button2).startsWith("垃圾名称：塑料瓶\n解释：可回收物"));
        assertEquals("数据返回为空", ask(a, "石头", R.id.button2));
    }

    @Test
    public void cnmoney() {
        Activity a = openTool("人民币大写");
        assertEquals("中文大写金额：壹仟贰佰叁拾肆元伍角", ask(a, "1234.5", R.id.button2).trim());
        // The zeros matter here: gaps in the 万 and 元 groups and the missing 角 each show as a
        // single 零 before the next digit.
        assertEquals("中文大写金额：壹亿零壹万零叁元零伍分", ask(a, "100010003.05", R.id.button2).trim());
    }

    @Test
    public void laohuangli() {
        Activity a = openTool("老黄历");
        click(a, R.id.button1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so (2024, 1, 10) is 10 February 2024, which is why the lines
        // below expect 公历日期：2024-02-10 and the first lunar day, 春节.
        picker.updateDate(2024, 1, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(a, R.id.textView).length() > 0);
        // Kept before the offline step replaces the screen, so the checks below run on the first
        // date's answer.
        String text = text(a, R.id.textView);
        assertCopies(a, text);
        offline(() -> { // another date without network: a failure, not the old date's text
            click(a, R.id.button1);
            DatePickerDialog again = (DatePickerDialog) ShadowDialog.getLatestDialog();
            again.updateDate(2024, 1, 11);
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> text(a, R.id.textView).equals(FAILED));
        });
        click(a, R.id.button2);
        // button2 with an empty phone field shows an error without a request.
        assertEquals("请输入手机号", error(a, R.id.textInputLayout));
        for (String line : new String[]{"公历日期：2024-02-10", "农历日期：2024-1-1", "农历节日：春节", "天干地支年：甲辰",
                "天干地支月：丙寅", "天干地支日：甲辰", "星宿：氐土貉", "生肖：龙", "农历月：正月", "农历日：初一"}) {
            // Appending the newline makes each value end at its line, so a longer value with the
            // same start does not pass.
            assertTrue(line, text.contains(line + "\n"));
        }
    }

    /**
     * The text every tool is expected to show when the request cannot reach the service.
     */
    private static final String FAILED = "查询失败，请稍后重试";

    /** Empty input shows the error, a known word the labelled lines, an unknown one the service's msg, no network a failure; card3 copies, button1 clears. */
    private void wordTool(String tool, String error, String word, String expected) {
        Activity a = openTool(tool);
        click(a, R.id.button2);
        assertEquals(error, error(a, R.id.textInputLayout));
        String text = ask(a, word, R.id.button2);
        assertTrue(text, text.contains(expected));
        // An unknown word shows the service's message as the result, and that text is what copying
        // must then give.
        assertEquals("数据返回为空", ask(a, "无此物", R.id.button2));
        assertCopies(a, "数据返回为空");
        offline(() -> assertEquals(FAILED, ask(a, word, R.id.button2)));
        click(a, R.id.button1);
        // button1 empties the text and hides the result card.
        assertEquals("", text(a, R.id.textView));
        assertEquals(View.GONE, a.findViewById(R.id.card).getVisibility());
    }

    /** An entry on opening, another on button2, card3 copies it, no network a failure, button1 clears; returns the second. */
    private String refreshTool(String tool) {
        Activity a = openTool(tool);
        // The first entry is requested on opening, so the test waits for it before pressing
        // anything.
        await(() -> text(a, R.id.textView).length() > 0);
        String first = text(a, R.id.textView);
        // No input is typed; only button2 is pressed, and a different entry must come back.
        String second = ask(a, null, R.id.button2);
        assertNotEquals(first, second);
        assertCopies(a, second);
        offline(() -> assertEquals(FAILED, ask(a, null, R.id.button2)));
        click(a, R.id.button1);
        assertEquals("", text(a, R.id.textView));
        return second;
    }
}
