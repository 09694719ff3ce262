package com.ralverel.gjx.activity;

import static com.ralverel.gjx.Ui.alert;
import static com.ralverel.gjx.Ui.ask;
import static com.ralverel.gjx.Ui.assertCopies;
import static com.ralverel.gjx.Ui.await;
import static com.ralverel.gjx.Ui.click;
import static com.ralverel.gjx.Ui.error;
import static com.ralverel.gjx.Ui.openTool;
import static com.ralverel.gjx.Ui.text;
import static com.ralverel.gjx.Ui.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.gjx.R;
import com.ralverel.gjx.activity.txdq.TxxqActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

import standin.StandIns;

/** The scraping tools (头像大全, 短视频去水印, 快手图集), opened by name, against their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ScrapeToolsTest {
    @Before
    public void setUp() {
        // Runs before every test, so each tool's requests have a server to answer, and the fixed
        // names, URLs and file contents asserted below come from it.
        StandIns.start();
    }

    @Test
    public void txdq() {
        Activity a = openTool("头像大全");
        RecyclerView rv = a.findViewById(R.id.rv);
        // Row 3 is the last of the first page of four, so waiting for its image means the whole
        // first page is bound and drawn.
        await(() -> rows(rv) == 4 && loaded(rv, 3, R.id.tp1));
        assertEquals("蓝色天空头像", ((TextView) rv.getChildAt(0).findViewById(R.id.txt1)).getText().toString());
        // Holds the start and count of the latest insertion; the observer is registered only after
        // the first page, so only the load-more can fill it.
        int[] inserted = new int[2];
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) { inserted[0] = start; inserted[1] = count; }
        });
        View srl = a.findViewById(R.id.srl);
        // Every event shares down time t; the move and up come 50 and 100 ms later, making an
        // upward drag of 200 pixels from the middle of srl, which the test expects to fetch the
        // next page.
        long t = SystemClock.uptimeMillis();
        float x = srl.getWidth() / 2f, y = srl.getHeight() / 2f;
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
        // Eight rows means the second page of four arrived, so the insertion should start at
        // position 4 with a count of 4.
        await(() -> rows(rv) == 8);
        assertArrayEquals(new int[]{4, 4}, inserted); // load-more notifies its rows as inserted
        View lastOfFirst = rv.findViewHolderForAdapterPosition(3).itemView; // keeps its data after load-more
        lastOfFirst.findViewById(R.id.cardview1).performClick();
        // The clicked row's name must equal the started intent's "name" extra, which shows the
        // click reads the row's current item.
        assertEquals(((TextView) lastOfFirst.findViewById(R.id.txt1)).getText().toString(), shadowOf(a).getNextStartedActivity().getStringExtra("name"));
        // Position 7 is off screen until scrolled to, and only then does loaded find its holder.
        rv.scrollToPosition(7);
        await(() -> loaded(rv, 7, R.id.tp1));
        assertEquals("大海情侣", ((TextView) rv.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.txt1)).getText().toString());
        // After the scroll, child 0 is the first laid-out row, not necessarily position 0; its
        // intent then builds the detail screen so the extra flows through.
        rv.getChildAt(0).findViewById(R.id.cardview1).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        Activity d = Robolectric.buildActivity(TxxqActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("name"), text(d, R.id.title));
        RecyclerView images = d.findViewById(R.id.rv);
        await(() -> rows(images) == 4 && loaded(images, 3, R.id.tp1));
    }

    @Test
    public void dsp() throws Exception {
        Activity a = openTool("短视频去水印");
        click(a, R.id.button2);
        // An empty field is rejected before any request, with the error shown on the input layout.
        assertEquals("请输入分享链接", error(a, R.id.textInputLayout));
        type(a, R.id.textInputEditText, "看看这个 https://www.bilibili.com/video/BV1xx411c7mD 好看");
        click(a, R.id.button2);
        // A link from a platform the tool does not handle gives this error rather than a result.
        assertEquals("暂不支持该平台", error(a, R.id.textInputLayout));
        // Each pair is a share text, with the link among other words, and the video URL expected
        // back; the four cover four different platforms.
        String[][] cases = {
                {"7.94 复制打开抖音，看看【海边日落】 https://v.douyin.com/iRNBho6u/ 复制此链接", "https://v26-web.douyinvod.com/7301234567890123456.mp4"},
                {"https://v.kuaishou.com/k2Xb9Qz 做饭日常 复制此消息，打开快手", "https://txmov2.a.kwimgs.com/upic/3xq7e8kz4ja2b6c.mp4"},
                {"城市夜景 https://v.ixigua.com/JQKm3vA/", "https://v3-xg-web-pc.ixigua.com/video/7298765432109876543.mp4"},
                {"萌宠合集 https://h5.weishi.qq.com/weishi/feed/7aVgQw1Xk1RHHkJ1b", "https://v.weishi.qq.com/7aVgQw1Xk1RHHkJ1b.f0.mp4"}};
        for (String[] c : cases) assertEquals(c[1], ask(a, c[0], R.id.button2));
        // After the loop the shown result is the last case's URL, so that is what copying must
        // give.
        assertCopies(a, cases[3][1]);
        click(a, R.id.card4);
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.videoView));
        assertEquals(cases[3][1], video.getVideoURIString());
        // card4 must both set the VideoView's URI to the shown URL and start playback.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        click(a, R.id.card5);
        // card5 saves the video; the save is done once the media scanner is told of a path.
        await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        String saved = new String(Files.readAllBytes(new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next()).toPath()), "UTF-8");
        assertTrue(saved, saved.startsWith("\0\0\0\u0018ftyp") && saved.endsWith("weishi 7aVgQw1Xk1RHHkJ1b 萌宠合集"));
    }

    @Test
    public void kstj() {
        Activity a = openTool("快手图集");
        click(a, R.id.button1);
        // As in dsp, an empty field gives an error and no request.
        assertEquals("请输入快手图集分享链接", error(a, R.id.textInputLayout));
        type(a, R.id.textInputEditText, "春天的花 https://v.kuaishou.com/pT4mZ8q 复制此消息，打开快手");
        click(a, R.id.button1);
        RecyclerView rv = a.findViewById(R.id.rv);
        await(() -> rows(rv) == 4 && loaded(rv, 3, R.id.tp1));
        click(a, R.id.button2);
        // button2 saves every image of the album, so four rows should give four scanned paths.
        await(() -> ShadowMediaScannerConnection.getSavedPaths().size() == 4);
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            assertTrue(path, path.contains("/暖猫工具箱/快手图集/"));
            assertEquals(48, BitmapFactory.decodeFile(path).getHeight());
        }
        assertTrue(alert(a).contains("保存成功"));
    }

    private static int rows(RecyclerView rv) {
        // Gives 0 while no adapter is set, so await can poll before the first answer attaches one.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Whether the row at the position is laid out and its image arrived. */
    private static boolean loaded(RecyclerView rv, int position, int image) {
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(position);
        // A null holder means the position is not laid out; the image id may be the item view
        // itself or a child of it.
        View view = row == null ? null : row.itemView.getId() == image ? row.itemView : row.itemView.findViewById(image);
        // A set drawable shows the image arrived; a view with that id that is not an ImageView
        // throws ClassCastException here.
        return view != null && ((ImageView) view).getDrawable() != null;
    }
}
