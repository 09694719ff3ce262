/*
 * Checks Page2 of MainActivity: the first entry of each of its eight groups, the poem line, hiding
 * the card-VIP tool without a card VIP, opening a tool by tap, and a folded group staying folded
 * on a new MainActivity. Page3 is checked for entries in its two groups. Lists come from the
 * server, so each test waits on Ui.await before reading.
 */
package com.ralverel.gjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.ralverel.gjx.activity.tianapi.CaipuchaxunActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Page2's eight groups and poem line from the stand-in server, folding, the card-VIP gate; Page3's two groups. */
@RunWith(RobolectricTestRunner.class)
public class ToolListTest {

    @Test
    public void page2ShowsEightGroupsPoemAndKeepsFolding() {
        MainActivity m = Ui.open(MainActivity.class);
        View p2 = Ui.page(m, 1, R.id.nav_page2);
        int[] flows = {R.id.flow1, R.id.flow2, R.id.flow3, R.id.flow4, R.id.flow5, R.id.flow6, R.id.flow7, R.id.flow8};
        String[] firsts = {"菜谱查询", "药品说明书", "垃圾分类", "Base64加解密", "亲戚计算", "纯色图", "短网址", "随机一文"};
        // Waiting on the last group and on the sub line covers both answers before any group is
        // read.
        Ui.await(() -> Ui.texts(p2.findViewById(R.id.flow8)).size() > 0
                && ((TextView) p2.findViewById(R.id.sub)).getText().length() > 0);
        // Ui.texts skips hidden views, so each group's first visible text is its first tool.
        for (int i = 0; i < 8; i++) assertEquals(firsts[i], Ui.texts(p2.findViewById(flows[i])).get(0));
        // the card-VIP tool stays hidden without a current card VIP
        assertFalse(Ui.texts(p2.findViewById(R.id.flow8)).contains("人物动漫化"));
        // Tapping a tool starts its screen, here CaipuchaxunActivity for 菜谱查询.
        Ui.find(p2.findViewById(R.id.flow1), "菜谱查询").performClick();
        assertEquals(CaipuchaxunActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        // card1 is the header of the first group; clicking it hides flow1.
        p2.findViewById(R.id.card1).performClick();
        assertEquals(View.GONE, p2.findViewById(R.id.flow1).getVisibility());
        // A new MainActivity must keep flow1 folded while flow2 stays open, so the fold is kept
        // per group beyond the activity.
        View again = Ui.page(Ui.open(MainActivity.class), 1, R.id.nav_page2);
        assertEquals(View.GONE, again.findViewById(R.id.flow1).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.flow2).getVisibility());
    }

    @Test
    public void page3ShowsItsTwoGroups() {
        MainActivity m = Ui.open(MainActivity.class);
        View p3 = Ui.page(m, 2, R.id.nav_page3);
        // flow2 is awaited because it is read after flow1; the test expects both groups to be
        // filled by then.
        Ui.await(() -> Ui.texts(p3.findViewById(R.id.flow2)).size() > 0);
        assertTrue(Ui.texts(p3.findViewById(R.id.flow1)).contains("头像大全"));
        assertTrue(Ui.texts(p3.findViewById(R.id.flow2)).containsAll(java.util.List.of("短视频去水印", "快手图集")));
    }
}
