/*
 * Exercises the tools that work without a network. Text encoders and converters go through run,
 * the relationship calculator through qin, two sensor readers are fed by Robolectric's sensor
 * shadow, and the ruler is checked by its drawing. Each sensor is registered with addSensor before
 * openTool, so it exists when the tool starts; send then delivers one reading to the registered
 * listeners. Native graphics and the fixed xhdpi screen let chizi measure ticks in real pixels.
 */
package com.ralverel.gjx.activity;

import static com.ralverel.gjx.Ui.assertCopies;
import static com.ralverel.gjx.Ui.click;
import static com.ralverel.gjx.Ui.error;
import static com.ralverel.gjx.Ui.openTool;
import static com.ralverel.gjx.Ui.text;
import static com.ralverel.gjx.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.ralverel.gjx.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The offline tools, opened by name as the app does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OfflineToolsTest {

    @Test
    public void base64() {
        Activity a = openTool("Base64加解密");
        // The encoded text is trimmed, so a trailing line break from the encoder does not count;
        // decoding must give the input back.
        assertEquals("5L2g5aW9YWJj", run(a, "你好abc", R.id.button2).trim());
        assertEquals("你好abc", run(a, "5L2g5aW9YWJj", R.id.button1));
        // Empty input sets the error, and the result card stays visible from the earlier run.
        run(a, "", R.id.button2);
        assertEquals("请输入文本内容", error(a, R.id.textInputLayout));
        assertEquals(View.VISIBLE, a.findViewById(R.id.card).getVisibility());
        // The copy is the last result shown, the decoded text.
        assertCopies(a, "你好abc");
    }

    @Test
    public void rc4() {
        Activity a = openTool("RC4加解密");
        type(a, R.id.textInputEditText1, "Key");
        // button1 encrypts and button2 reverses it with the same key; with "Key" the output is
        // pinned exactly.
        assertEquals("u/MW6NlArwrT", run(a, "Plaintext", R.id.button1));
        assertEquals("Plaintext", run(a, "u/MW6NlArwrT", R.id.button2));
        type(a, R.id.textInputEditText1, "密钥");
        // A multi-byte key and text must round-trip too; this ciphertext is not pinned.
        String secret = run(a, "你好abc", R.id.button1);
        assertEquals("你好abc", run(a, secret, R.id.button2));
        type(a, R.id.textInputEditText1, "");
        // With the key empty, a non-empty text reports the key error.
        run(a, "x", R.id.button1);
        assertEquals("请输入密钥", error(a, R.id.textInputLayout1));
        // The key is still empty here, yet the error lands on the text layout.
        run(a, "", R.id.button1);
        assertEquals("请输入文本内容", error(a, R.id.textInputLayout));
    }

    @Test
    public void chai() {
        Activity a = openTool("文字拆分");
        // button1 puts a space between characters, Chinese included; button2 takes the spaces out.
        assertEquals("你 好 a b c", run(a, "你好abc", R.id.button1));
        assertEquals("你好abc", run(a, "你 好 a b c", R.id.button2));
    }

    @Test
    public void jinzhi() {
        Activity a = openTool("进制转换");
        // Typing decimal 255 fills the other fields: binary 11111111, octal 377 and hex FF.
        type(a, R.id.textInputEditText3, "255");
        assertEquals("11111111", text(a, R.id.textInputEditText1));
        assertEquals("377", text(a, R.id.textInputEditText2));
        assertEquals("FF", text(a, R.id.textInputEditText4));
        // "12" holds a 2, not a binary digit, so the binary field shows the error and hex keeps
        // FF.
        type(a, R.id.textInputEditText1, "12");
        assertEquals("请输入正确的二进制数", error(a, R.id.textInputLayout1));
        assertEquals("FF", text(a, R.id.textInputEditText4));
    }

    @Test
    public void suijishu() {
        Activity a = openTool("随机数");
        ViewGroup flow = a.findViewById(R.id.flow1);
        type(a, R.id.textInputEditText1, "1");
        type(a, R.id.textInputEditText2, "10");
        ((DiscreteSeekBar) a.findViewById(R.id.seekbar1)).setProgress(5);
        click(a, R.id.button1);
        assertEquals(5, flow.getChildCount());
        for (int i = 0; i < 5; i++) {
            int n = Integer.parseInt(((TextView) flow.getChildAt(i)).getText().toString());
            // Both bounds are inclusive, so 1 and 10 may each appear.
            assertTrue(n >= 1 && n <= 10);
        }
        // A minimum of 9 over a maximum of 3 is refused, with the error on the maximum field.
        type(a, R.id.textInputEditText1, "9");
        type(a, R.id.textInputEditText2, "3");
        click(a, R.id.button1);
        assertEquals("最大值不能小于最小值", error(a, R.id.textInputLayout2));
        // button2 clears the drawn numbers.
        click(a, R.id.button2);
        assertEquals(0, flow.getChildCount());
    }

    @Test
    public void teshuwenzi() {
        Activity a = openTool("特殊文字");
        // U+0336 and U+0332 are combining marks placed after every letter; one strikes through and
        // one underlines.
        String[][] cases = {{"倒序", "cba"}, {"全角", "ａｂｃ"}, {"删除线", "a\u0336b\u0336c\u0336"}, {"下划线", "a\u0332b\u0332c\u0332"}};
        for (String[] c : cases) {
            ((AutoCompleteTextView) a.findViewById(R.id.textInputEditText1)).setText(c[0], false);
            assertEquals(c[1], run(a, "abc", R.id.button2));
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.card).getVisibility());
        assertCopies(a, "a\u0332b\u0332c\u0332");
    }

    @Test
    public void qinqi() {
        Activity a = openTool("亲戚计算");
        // The buttons build a chain starting from 我, and = resolves it.
        assertEquals("奶奶", qin(a, R.id.qin_f, R.id.qin_m));
        assertEquals("我的爸爸的妈妈", text(a, R.id.tv_chain));
        click(a, R.id.qin_clear);
        assertEquals("外婆", qin(a, R.id.qin_m, R.id.qin_m));
        assertEquals("我的妈妈的妈妈", text(a, R.id.tv_chain));
        // back drops the last step, leaving just 妈妈.
        click(a, R.id.qin_back);
        click(a, R.id.qin_eq);
        assertEquals("妈妈", text(a, R.id.tv_result));
        click(a, R.id.qin_clear);
        // fu twice has no entry, so the result shows the table's message.
        assertEquals("关系表中没有这个关系", qin(a, R.id.qin_fu, R.id.qin_fu));
    }

    @Test
    public void shuipingyi() {
        Sensor sensor = addSensor(Sensor.TYPE_ACCELEROMETER);
        Activity a = openTool("水平仪");
        float g = 9.81f;
        // With g split as sin 10° on x and cos 10° on z, X reads 10.0° and the state is not level.
        send(sensor, (float) (g * Math.sin(Math.toRadians(10))), 0, (float) (g * Math.cos(Math.toRadians(10))));
        assertEquals("X: 10.0°", text(a, R.id.tv_x));
        assertEquals("不水平", text(a, R.id.tv_state));
        send(sensor, 0.1f, -0.1f, g);
        // A reading of 0.1 against 9.81 is about 0.58°, shown as -0.6° and small enough to count
        // as level.
        assertEquals("Y: -0.6°", text(a, R.id.tv_y));
        assertEquals("水平", text(a, R.id.tv_state));
    }

    @Test
    public void jinshutance() {
        Sensor sensor = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Activity a = openTool("金属探测");
        send(sensor, 30, 40, 0);
        // The reading is the field's length: √(30² + 40²) = 50 μT, below the metal threshold.
        assertEquals("50.0 μT", text(a, R.id.tv_value));
        assertEquals("未检测到金属", text(a, R.id.tv_state));
        send(sensor, 0, 120, 50);
        // √(120² + 50²) = 130 μT is above the threshold.
        assertEquals("130.0 μT", text(a, R.id.tv_value));
        assertEquals("附近可能有金属", text(a, R.id.tv_state));
    }

    @Test
    public void chizi() {
        View ruler = openTool("尺子").findViewById(R.id.rulerView);
        Bitmap bmp = Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888);
        ruler.draw(new Canvas(bmp));
        DisplayMetrics dm = ruler.getResources().getDisplayMetrics();
        // mm is pixels per millimetre down the ruler, and across is the same measure sideways.
        float mm = dm.ydpi / 25.4f, across = dm.xdpi / 25.4f;
        // every millimetre a tick, 5 mm longer, 1 cm longest
        assertEquals(Color.BLACK, bmp.getPixel(1, Math.round(3 * mm)));
        assertEquals(Color.WHITE, bmp.getPixel(1, Math.round(3.5f * mm)));
        assertEquals(Color.WHITE, bmp.getPixel(Math.round(5 * across), Math.round(3 * mm)));
        assertEquals(Color.BLACK, bmp.getPixel(Math.round(5 * across), Math.round(5 * mm)));
        assertEquals(Color.WHITE, bmp.getPixel(Math.round(7 * across), Math.round(5 * mm)));
        assertEquals(Color.BLACK, bmp.getPixel(Math.round(7 * across), Math.round(10 * mm)));
    }

    /** Types the input, clicks the button and reads the result card. */
    private static String run(Activity a, String input, int button) {
        type(a, R.id.textInputEditText, input);
        click(a, button);
        return text(a, R.id.textView);
    }

    private static String qin(Activity a, int... buttons) {
        // Clicks each relation button in order, then = , and returns the result text.
        for (int b : buttons) click(a, b);
        click(a, R.id.qin_eq);
        return text(a, R.id.tv_result);
    }

    private static Sensor addSensor(int type) {
        // Registers a new sensor of the given type with the application's shadow SensorManager.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensorManager()).addSensor(sensor);
        return sensor;
    }

    private static void send(Sensor sensor, float x, float y, float z) {
        // Builds one event with the given x, y and z values and hands it to each listener
        // registered with that manager.
        shadowOf(sensorManager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).setTimestamp(1).build());
    }

    private static SensorManager sensorManager() {
        // Both addSensor and send go through this application SensorManager.
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }
}
