package com.ralverel.gjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.activity.user.AccountActivity;
import com.ralverel.gjx.activity.user.LoginActivity;
import com.ralverel.gjx.activity.user.ResgsterActivity;
import com.ralverel.gjx.click.itemOnClick;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.AppServer;
import standin.StandIns;

/** Test helpers: the stand-ins, waiting for answers, reading views, signing up and in through the app's screens. */
public final class Ui {
    private Ui() {}

    public static <T extends Activity> T open(Class<T> cls) {
        StandIns.start();
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Opens a tool by its name as the app does: itemOnClick on a plain activity, then the activity that it starts. */
    public static Activity openTool(String tool) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        itemOnClick.openTool(home, tool);
        return started(home);
    }

    /** Sets up the activity that the given one started last. */
    public static Activity started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Selects the main screen's page (0..3) by its bottom navigation item and returns its view. */
    public static View page(MainActivity m, int index, int navId) {
        ((BottomNavigationView) m.findViewById(R.id.bottom_navigation)).setSelectedItemId(navId);
        shadowOf(Looper.getMainLooper()).idle();
        return m.getSupportFragmentManager().findFragmentByTag("page" + index).requireView();
    }

    /**
     * Issues a new card code of the given days, as the server's owner would: the stand-in app server ships none, so
     * the test puts it into the server's card table itself. Returns the code.
     */
    @SuppressWarnings("unchecked")
    public static String issueCard(long days) {
        String code = "TEST" + days + "-" + System.nanoTime();
        try {
            Field hosts = StandIns.class.getDeclaredField("HOSTS"), cards = AppServer.class.getDeclaredField("cards");
            hosts.setAccessible(true);
            cards.setAccessible(true);
            Object server = ((Map<String, ?>) hosts.get(null)).get("gjx.example");
            synchronized (server) {
                ((Map<String, Long>) cards.get(server)).put(code, days);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return code;
    }

    /** Types the code on AccountActivity's 兑换卡密 and waits for the new banner's two lines. */
    public static void redeem(AccountActivity a, String code) {
        View old = a.getWindow().getDecorView().findViewWithTag("alerter-banner");
        click(a, R.id.ll_recharge_card_password);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.textInputEditText)).setText(code);
        d.findViewById(R.id.button2).performClick();
        await(() -> a.getWindow().getDecorView().findViewWithTag("alerter-banner") != old && alert(a).size() == 2);
    }

    /** Runs the step as with no network: the stand-in server's port is swapped for a closed one until the step ends. */
    public static void offline(Runnable step) {
        String port = System.getProperty("http.proxyPort"), closed;
        try (ServerSocket free = new ServerSocket(0)) {
            closed = String.valueOf(free.getLocalPort());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.setProperty("http.proxyPort", closed);
        System.setProperty("https.proxyPort", closed);
        try {
            step.run();
        } finally {
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", port);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from the stand-in server's threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The texts of the visible TextViews under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The first TextView under the view that shows the text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The texts of the Alerter banner on the activity, empty when none shows. */
    public static List<String> alert(Activity a) {
        return texts(a.getWindow().getDecorView().findViewWithTag("alerter-banner"));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String error(Activity a, int layout) {
        return String.valueOf(((TextInputLayout) a.findViewById(layout)).getError());
    }

    public static String clip(Activity a) {
        return a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Clears textView, types the input (unless null), clicks the button and waits for the answer in textView (null when the screen has none). */
    public static String ask(Activity a, String input, int button) {
        TextView out = a.findViewById(R.id.textView);
        if (out != null) out.setText("");
        if (input != null) type(a, R.id.textInputEditText, input);
        click(a, button);
        if (out == null) return null;
        await(() -> out.length() > 0);
        return out.getText().toString();
    }

    /** card3 copies the expected text and says 复制成功. */
    public static void assertCopies(Activity a, String expected) {
        click(a, R.id.card3);
        assertEquals(expected, clip(a));
        assertTrue(alert(a).contains("复制成功"));
    }

    /** Clicks the button and answers the ACTION_GET_CONTENT that it starts with the file. */
    public static void pick(Activity a, int button, File file) {
        click(a, button);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    public static File png(Bitmap b) throws Exception {
        File f = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    public static Bitmap solid(int w, int h, int colour) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    /** Signs up (optionally with an inviter's id) and logs in through ResgsterActivity and LoginActivity. */
    public static void signUpAndLogIn(String phone, String invite) {
        signUp(phone, invite);
        logIn(phone);
    }

    public static void signUp(String phone, String invite) {
        ResgsterActivity r = open(ResgsterActivity.class);
        click(r, R.id.login_agreement_cb);
        type(r, R.id.et_phone, phone);
        type(r, R.id.et_password, "pw" + phone);
        type(r, R.id.et_password2, "pw" + phone);
        type(r, R.id.et_invite, invite);
        click(r, R.id.tv_regsiter);
        await(r::isFinishing);
    }

    public static void logIn(String phone) {
        LoginActivity l = open(LoginActivity.class);
        type(l, R.id.et_phone, phone);
        type(l, R.id.et_password, "pw" + phone);
        click(l, R.id.tv_login);
        await(l::isFinishing);
    }

    public static String newPhone() {
        return "139" + (10000000 + (System.nanoTime() / 1000) % 90000000);
    }
}
