/*
 * Static helpers for a shared loading dialog, marker-based substring cutting, a VPN check and
 * saving PNGs to external storage. loadDialog is shared state. LoadingDialog replaces it, and
 * callers such as FileUtil.reportSaved close it through the same field, so only the most recent
 * dialog can be reached.
 */
package com.ralverel.gjx.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

public class Utils {

    // The loading dialog shown last; response callbacks close it
    public static Dialog loadDialog;

    /**
     * Dismisses any earlier dialog first, so a second call does not leave one open that nothing
     * can close.
     */
    public static void LoadingDialog(Context context) {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels; at density 3.0 this gives 72 px.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        layout.addView(textView);
        loadDialog = new Dialog(context);
        loadDialog.setContentView(layout);
        // The dialog cannot be cancelled by Back or by an outside touch, so only an explicit
        // dismiss through loadDialog closes it.
        loadDialog.setCancelable(false);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.show();
    }

    /**
     * The text between the first `start` and the next `end`, markers excluded; "" when either is absent.
     */
    public static String JieQu(Context context, String text, String start, String end) {
        if (text == null) {
            return "";
        }
        int s = text.indexOf(start);
        if (s < 0) {
            return "";
        }
        // Steps past the start marker so it is left out. With text "a[b]c", "[" is found at 1, s
        // becomes 2, "]" is found at 3, and the result is "b".
        s += start.length();
        // Searching from s means the end marker only matches after the start marker, never before
        // it or inside it.
        int e = text.indexOf(end, s);
        if (e < 0) {
            return "";
        }
        return text.substring(s, e);
    }

    public static boolean isVPNConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Returns true as soon as any network carries the VPN transport; networks with no
        // capabilities are skipped.
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the bitmap as a PNG under external storage + dir; returns its path, or null on failure.
     */
    public static String SaveImage(Context context, Bitmap bitmap, String dir, String fileName) {
        // dir is taken relative to the external storage root; if the folder is missing and mkdirs
        // fails, the result is null.
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect; a false return means
            // nothing usable was written, so no path is reported.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
