/*
 * Drives seven image and drawing tools through their screens, each opened by its Chinese title
 * with openTool, and checks the pixels they produce. Each result is checked in the on-screen
 * ImageView (shown) and, where the tool saves, in the file written (save, which waits for the
 * success banner and decodes the file it names). Native graphics mode makes Robolectric really
 * rasterise bitmaps and views. The fixed w360dp-h640dp-xhdpi configuration gives every run the
 * same pixel sizes, so the hard-coded coordinates hold. The helpers box, centre and colours reduce
 * a bitmap to a bounding box, a mean x or a count of distinct colours for the assertions.
 */
package com.ralverel.gjx.activity;

import static com.ralverel.gjx.Ui.alert;
import static com.ralverel.gjx.Ui.await;
import static com.ralverel.gjx.Ui.click;
import static com.ralverel.gjx.Ui.error;
import static com.ralverel.gjx.Ui.openTool;
import static com.ralverel.gjx.Ui.pick;
import static com.ralverel.gjx.Ui.png;
import static com.ralverel.gjx.Ui.solid;
import static com.ralverel.gjx.Ui.text;
import static com.ralverel.gjx.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralverel.gjx.R;
import com.ralverel.gjx.widget.ColorDialog;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.IntPredicate;

/** The image and drawing tools, opened by name as the app does; pictures are files the test writes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageToolsTest {

    @Test
    public void solidColour() {
        Activity a = openTool("纯色图");
        pickColour(a, R.id.ys, "红色");
        // seekbar1 sets the width and seekbar2 the height, as the 300 by 200 checks below bear
        // out.
        seek(a, R.id.seekbar1, 300);
        seek(a, R.id.seekbar2, 200);
        assertEquals(Color.RED, ((MaterialCardView) a.findViewById(R.id.ys1)).getCardBackgroundColor().getDefaultColor());
        // The preview and the saved file must agree; (150, 100) is the centre of the 300 by 200
        // image.
        for (Bitmap b : new Bitmap[]{shown(a, R.id.img), save(a, R.id.saved)}) {
            assertEquals(300, b.getWidth());
            assertEquals(200, b.getHeight());
            assertEquals(Color.RED, b.getPixel(150, 100));
        }
    }

    @Test
    public void qrCode() throws Exception {
        Activity a = openTool("二维码生成");
        click(a, R.id.fab);
        assertEquals("请输入二维码内容", error(a, R.id.textInputLayout));
        type(a, R.id.textInputEditText, "hello");
        // generateAndSave confirms the dialog and decodes the saved file; the QR code must read
        // back as the typed text.
        assertEquals("hello", decode(generateAndSave(a)));
        File logo = png(solid(120, 120, 0xFF2196F3));
        pick(a, R.id.xztp, logo);
        assertEquals(logo.getAbsolutePath(), text(a, R.id.tplj));
        a.getWindow().getDecorView().findViewWithTag("alerter-banner").performClick(); // a tap closes the first banner
        Bitmap withLogo = generateAndSave(a);
        // The centre pixel is the logo colour, yet the code must still decode in the next step.
        assertEquals(0xFF2196F3, withLogo.getPixel(withLogo.getWidth() / 2, withLogo.getHeight() / 2));
        assertEquals("hello", decode(withLogo));
    }

    @Test
    public void drawingBoard() {
        Activity a = openTool("画板");
        View board = a.findViewById(R.id.paletteView);
        // The board starts white and draws black by default; the stroke runs along y = 100, so
        // (100, 100) lies on it.
        stroke(board, 100);
        assertEquals(Color.BLACK, pixel(board, 100, 100));
        click(a, R.id.card3); // 撤销
        assertEquals(Color.WHITE, pixel(board, 100, 100));
        stroke(board, 100);
        click(a, R.id.card2); // 橡皮擦
        stroke(board, 100);
        assertEquals(Color.WHITE, pixel(board, 100, 100));
        // card1 leaves eraser mode, as the red strokes that follow show.
        click(a, R.id.card1);
        click(a, R.id.setting);
        assertEquals(View.VISIBLE, a.findViewById(R.id.set).getVisibility());
        pickColour(a, R.id.color, "红色");
        seek(a, R.id.seekbar1, 40);
        stroke(board, 200);
        assertEquals(Color.RED, pixel(board, 100, 215)); // 15 px off the line: only a wide pen reaches
        click(a, R.id.card4); // 清空
        // After clearing, the earlier red line at y = 200 is gone.
        assertEquals(Color.WHITE, pixel(board, 100, 200));
        stroke(board, 300);
        // The saved file keeps the board's coordinates: the new stroke at y = 300 is red at (100,
        // 300).
        assertEquals(Color.RED, save(a, R.id.card5).getPixel(100, 300));
    }

    @Test
    public void watermark() throws Exception {
        Activity a = openTool("图片水印");
        // A 400 by 300 white background makes every red pixel part of the watermark.
        pick(a, R.id.xztp, png(solid(400, 300, Color.WHITE)));
        type(a, R.id.textInputEditText, "MARK");
        pickColour(a, R.id.ys, "红色");
        seek(a, R.id.seekbar1, 10);
        seek(a, R.id.seekbar2, 100);
        toggle(a, 0); // 左上
        // The predicate keeps only near-pure red and skips anti-aliased edge pixels mixed with
        // white.
        int[] box = box(shown(a, R.id.img), p -> Color.red(p) > 200 && Color.green(p) < 60);
        // Top-left means the box ends before the image centre (200, 150); horizontal text is wider
        // than it is tall.
        assertTrue(Arrays.toString(box), box[2] < 200 && box[3] < 150 && box[2] - box[0] > box[3] - box[1]);
        toggle(a, 2); // 右下
        box = box(shown(a, R.id.img), p -> Color.red(p) > 200 && Color.green(p) < 60);
        // Bottom-right means the box starts past the centre on both axes.
        assertTrue(Arrays.toString(box), box[0] > 200 && box[1] > 150);
        int width = box[2] - box[0];
        seek(a, R.id.seekbar1, 20);
        box = box(shown(a, R.id.img), p -> Color.red(p) > 200 && Color.green(p) < 60);
        // Raising seekbar1 from 10 to 20 should double the text width; 8 px of slack absorbs
        // rounding and glyph spacing.
        assertEquals(2f * width, box[2] - box[0], 8); // twice the size, twice as wide
        toggle(a, 1);
        // seekbar3 rotates the text; at 90 the run becomes taller than it is wide.
        seek(a, R.id.seekbar3, 90);
        box = box(shown(a, R.id.img), p -> Color.red(p) > 200 && Color.green(p) < 60);
        assertTrue(Arrays.toString(box), box[3] - box[1] > box[2] - box[0]); // turned upright
        // At 50 the red mixes half with white: green is about 255 × 0.5 ≈ 128 and red stays near
        // 255. So no pixel keeps the opaque text's low green, while some near (255, 128, 128)
        // shows in both the preview and the saved file.
        seek(a, R.id.seekbar2, 50);
        assertEquals(-1, box(shown(a, R.id.img), p -> Color.green(p) < 100)[0]);
        assertTrue(box(shown(a, R.id.img), p -> Math.abs(Color.green(p) - 128) < 10 && Color.red(p) > 245)[0] >= 0);
        assertTrue(box(save(a, R.id.saved), p -> Math.abs(Color.green(p) - 128) < 10 && Color.red(p) > 245)[0] >= 0);
    }

    @Test
    public void pixelate() throws Exception {
        Activity a = openTool("图片像素化");
        // Each pixel is rgb(x, y, 0), so all 40 000 pixels of the gradient are distinct colours.
        Bitmap gradient = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 200; x++) gradient.setPixel(x, y, Color.rgb(x, y, 0));
        pick(a, R.id.button1, png(gradient));
        seek(a, R.id.seekbar1, 10);
        // Blocks of 10 px give 200 / 10 = 20 per side, so 20 × 20 = 400 colours, one per block.
        assertEquals(400, colours(shown(a, R.id.img)));
        seek(a, R.id.seekbar1, 50);
        // Blocks of 50 px give 4 per side, so 4 × 4 = 16 colours.
        assertEquals(16, colours(shown(a, R.id.img)));
        assertEquals(16, colours(save(a, R.id.button2)));
        pick(a, R.id.button1, png(solid(2100, 2050, Color.RED))); // a picked image keeps its own size
        assertEquals(2100, shown(a, R.id.img).getWidth());
    }

    @Test
    public void compress() throws Exception {
        Activity a = openTool("图片压缩");
        Bitmap noise = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // A fixed seed makes the noise, and so every file size, repeatable from run to run.
        Random random = new Random(1);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++) noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
        File file = png(noise);
        pick(a, R.id.button1, file);
        assertEquals(View.VISIBLE, a.findViewById(R.id.image).getVisibility());
        // txt1 shows the picked file's size in KB with two decimals.
        assertEquals(String.format(Locale.US, "原图：%.2f KB", file.length() / 1024f), text(a, R.id.txt1));
        seek(a, R.id.seekbar1, 90);
        // txt2 reports the compressed size at the current quality; kb strips the label and the
        // unit.
        float high = kb(text(a, R.id.txt2));
        seek(a, R.id.seekbar1, 10);
        float low = kb(text(a, R.id.txt2));
        // Lower quality must give a smaller output, and even quality 90 must come in under the
        // original PNG.
        assertTrue(high + " > " + low, low < high && high < file.length() / 1024f);
        click(a, R.id.button2);
        await(() -> alert(a).contains("保存成功"));
        File saved = new File(alert(a).get(1).substring("已保存到：".length()));
        assertTrue(saved.getName().endsWith(".jpg"));
        // The saved file is the one made at the last setting, 10, so its size matches the low
        // figure.
        assertEquals(low, saved.length() / 1024f, 0.01);
        // Compression keeps the 300 px width.
        assertEquals(300, read(saved).getWidth());
    }

    @Test
    public void led() {
        Activity a = openTool("手持弹幕");
        click(a, R.id.fab);
        assertEquals("请输入弹幕内容", error(a, R.id.textInputLayout));
        type(a, R.id.textInputEditText, "LED");
        pickColour(a, R.id.wz, "黄色");
        pickColour(a, R.id.bj, "蓝色");
        // Only the exact text colour matches, so blended edge pixels do not pull the centre.
        IntPredicate yellow = p -> p == 0xFFFFEB3B;
        View led = show(a);
        Bitmap before = draw(led);
        // The corner (1, 1) shows the 蓝色 background, 0xFF2196F3.
        assertEquals(0xFF2196F3, before.getPixel(1, 1));
        // Advancing the main looper clock by 160 ms lets the scroll animation step; the text must
        // move more than 50 px.
        ShadowLooper.idleMainLooper(160, TimeUnit.MILLISECONDS);
        assertTrue(centre(draw(led), yellow) < centre(before, yellow) - 50); // 左: moves left
        // Tapping the LED view closes its dialog.
        led.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        toggle(a, 1); // 右
        click(a, R.id.sd); // 闪烁
        led = show(a);
        before = draw(led);
        ShadowLooper.idleMainLooper(160, TimeUnit.MILLISECONDS);
        assertTrue(centre(draw(led), yellow) > centre(before, yellow) + 50);
        // Another 400 ms of looper time reaches a phase in which 闪烁 hides the text.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(-1, box(draw(led), yellow)[0]); // blinked off
    }

    // ---- helpers

    private static void pickColour(Activity a, int card, String name) {
        // Clicking the card opens a list AlertDialog; the row index is the name's position in
        // ColorDialog.NAMES, so an unknown name gives -1.
        click(a, card);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int i = Arrays.asList(ColorDialog.NAMES).indexOf(name);
        dialog.getListView().performItemClick(null, i, i);
        // Idling runs whatever the item click posted, before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Progress is set directly, and callers check the tool's reaction straight after, without
     * idling the looper.
     */
    private static void seek(Activity a, int id, int value) {
        ((DiscreteSeekBar) a.findViewById(id)).setProgress(value);
    }

    /**
     * Checks the index-th button of R.id.toggle by its id; callers pass 0, 1 and 2 for the
     * positions.
     */
    private static void toggle(Activity a, int index) {
        MaterialButtonToggleGroup group = a.findViewById(R.id.toggle);
        group.check(group.getChildAt(index).getId());
    }

    private static float kb(String text) {
        // Keeps only digits and dots, so "原图：12.34 KB" becomes 12.34.
        return Float.parseFloat(text.replaceAll("[^0-9.]", ""));
    }

    /** Clicks save; saved() waits for the 保存成功 banner and reads the file it names (under external storage). */
    private static Bitmap save(Activity a, int button) {
        click(a, button);
        return saved(a);
    }

    private static Bitmap saved(Activity a) {
        await(() -> alert(a).contains("保存成功"));
        String path = alert(a).get(1).substring("已保存到：".length());
        assertTrue(path, path.startsWith(new File(Environment.getExternalStorageDirectory(), "暖猫工具箱").getPath()));
        Bitmap saved = read(new File(path));
        assertNotNull(path, saved);
        return saved;
    }

    private static Bitmap read(File f) {
        try (FileInputStream in = new FileInputStream(f)) { // decodeFile's closing fails under Robolectric on Java 17
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Bitmap generateAndSave(Activity a) {
        // fab opens the generate dialog; its positive button saves, and saved() then reads the
        // file back.
        click(a, R.id.fab);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return saved(a);
    }

    private static String decode(Bitmap b) throws Exception {
        // ZXing takes the ARGB pixels, binarises them and decodes one QR code; it throws when none
        // is found.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    private static Bitmap shown(Activity a, int id) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable makes the cast throw.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    private static Bitmap draw(View v) {
        // Renders the laid-out view at its current size; createBitmap throws if the width or
        // height is zero.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static int pixel(View v, int x, int y) {
        // Draws the view afresh on each call, so every check sees the latest state.
        return draw(v).getPixel(x, y);
    }

    /** A horizontal finger stroke from x 20 to 200 at height y. */
    private static void stroke(View v, float y) {
        // DOWN at x 20, MOVE to 110 and UP at 200 are sent 10 ms apart, all sharing down time t.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 110, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, y, 0));
    }

    /** The LED view of the full-screen dialog that fab opens. */
    private static View show(Activity a) {
        click(a, R.id.fab);
        // Idling lets the dialog show before it is checked; the LED view is the first child of the
        // window content.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** minX, minY, maxX, maxY of the matching pixels; all -1 when none matches. */
    private static int[] box(Bitmap b, IntPredicate match) {
        // Rows are scanned top to bottom and left to right; the box widens to each match.
        int[] box = {-1, -1, -1, -1};
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (match.test(b.getPixel(x, y))) {
                    // The first match seeds the box with real coordinates, so min and max never
                    // compare against the -1 start values.
                    if (box[0] < 0) box = new int[]{x, y, x, y};
                    box = new int[]{Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
                }
        return box;
    }

    private static float centre(Bitmap b, IntPredicate match) {
        // Averages the x of the matching pixels; the assertion fails on no match rather than
        // dividing by zero.
        long sum = 0, n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (match.test(b.getPixel(x, y))) { sum += x; n++; }
        assertTrue("no text shown", n > 0);
        return (float) sum / n;
    }

    private static int colours(Bitmap b) {
        // Counts distinct ARGB values, alpha included.
        Set<Integer> set = new HashSet<>();
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++) set.add(b.getPixel(x, y));
        return set.size();
    }
}
