/*
 * Checks favourites, kept as Tool rows in ToolDB and read through ToolDao, from three places: long
 * presses on Page2 and Page1 of MainActivity, and the selection mode of FavActivity. longPress
 * sends a raw down event, lets the main looper run past the long-press timeout and then sends the
 * up event, so the app's long-click handling fires; confirm then presses the positive button of
 * the dialog it opened. Each test empties the table first, so its assertions see only the rows it
 * creates.
 */
package com.ralverel.gjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.gjx.activity.user.FavActivity;
import com.ralverel.gjx.db.Tool;
import com.ralverel.gjx.db.ToolDB;
import com.ralverel.gjx.db.ToolDao;
import com.ralverel.gjx.model.ToolModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Favourites: long press on Page2 adds to Page1, long press on Page1 removes; FavActivity edits them, Page3's too. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Gets the database for the Robolectric application on each call, so tests always reach the
     * same ToolDB.
     */
    static ToolDao dao() {
        return ToolDB.getDatabase(RuntimeEnvironment.getApplication()).toolDao();
    }

    static void confirm() {
        shadowOf(Looper.getMainLooper()).idle(); // the buttons get their listeners in onShow
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Holds a finger on the view past the long-press time, then lifts it; returns what that started, if anything. */
    static Intent longPress(View v) {
        // Both events use this time as their down time; (1, 1) lies inside the view and meta state
        // 0 means no modifier keys.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling for the timeout plus 200 ms moves Robolectric's clock far enough that the pending
        // long-press callback runs before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started, which the callers use to show that the long press opened
        // a dialog and not the tool.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void longPressAddsOnPage2AndRemovesOnPage1() {
        dao().deleteAll();
        MainActivity m = Ui.open(MainActivity.class);
        View p2 = Ui.page(m, 1, R.id.nav_page2);
        // Page2's groups come from the server, so the test waits for the entry before pressing it.
        Ui.await(() -> Ui.find(p2.findViewById(R.id.flow2), "老黄历") != null);
        assertNull(longPress(Ui.find(p2.findViewById(R.id.flow2), "老黄历"))); // the dialog, not the tool
        confirm();
        View p1 = Ui.page(m, 0, R.id.nav_page1);
        assertTrue(Ui.texts(p1.findViewById(R.id.flow1)).contains("老黄历"));

        // The same Page1 view is read again after confirm, so the test expects Page1 to refresh
        // its list in place.
        assertNull(longPress(Ui.find(p1.findViewById(R.id.flow1), "老黄历")));
        confirm();
        assertFalse(Ui.texts(p1.findViewById(R.id.flow1)).contains("老黄历"));
        // ll_none_star is the empty-state view expected once no favourite remains.
        assertEquals(View.VISIBLE, p1.findViewById(R.id.ll_none_star).getVisibility());
    }

    @Test
    public void favActivityListsAllToolsAndSavesTheSelection() {
        dao().deleteAll();
        for (String name : new String[]{"菜谱查询", "快手图集"}) { // a Page2 and a Page3 favourite
            Tool fav = new Tool();
            fav.setName(name);
            dao().insert(fav);
        }
        // With the proxy port closed, FavActivity gets no tool list, and the star is expected to
        // leave the save button fab hidden.
        Ui.offline(() -> { // no tool list yet: the star has nothing to edit
            FavActivity none = Ui.open(FavActivity.class);
            Ui.click(none, R.id.tv_star);
            assertEquals(View.GONE, none.findViewById(R.id.fab).getVisibility());
        });
        FavActivity a = Ui.open(FavActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv1);
        Ui.await(() -> rv.getAdapter().getItemCount() > 0);
        List<String> all = new ArrayList<>();
        for (ToolModel t : ((FavActivity.FavAdapter) rv.getAdapter()).getData()) all.add(t.getName());
        // The list joins Page2 and Page3 tools but leaves out the card-VIP tool 人物动漫化.
        assertTrue(all.containsAll(List.of("菜谱查询", "尺子", "随机一文", "快手图集")) && !all.contains("人物动漫化"));
        Ui.click(a, R.id.tv_star);
        // The star switches to selection mode; the wait lasts until the first two rows are bound.
        Ui.await(() -> rv.findViewHolderForAdapterPosition(1) != null);
        CheckBox first = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb);
        assertTrue(first.isShown() && first.isChecked());

        // The expected result implies row 1 is 域名解析, which gets selected, while clicking row 0
        // unchecks 菜谱查询; 快手图集 stays because it is not touched.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item_fav).performClick();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_fav).performClick();
        Ui.click(a, R.id.fab);
        List<String> names = new ArrayList<>();
        for (Tool t : dao().listAll()) names.add(t.getName());
        assertEquals(List.of("域名解析", "快手图集"), names);
    }
}
