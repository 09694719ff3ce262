package com.ralverel.gjx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralverel.gjx.R;
import com.tapadoo.alerter.Alerter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {

    /**
     * The file path of a picked file: a file URI's path, a content URI's media path when it is readable,
     * else a copy of the content in the cache folder; null when nothing can be read.
     */
    public static String convertUriToFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index < 0 ? null : cursor.getString(index);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
            // providers without a data column are read as a stream below
        }
        File copy = new File(context.getCacheDir(), "pick-" + System.currentTimeMillis() + "-" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The file path of the image an ACTION_GET_CONTENT pick answered with (the first one of several).
     */
    public static String convertPickedToFilePath(Context context, Intent data) {
        return convertUriToFilePath(context, data.getClipData() != null ? data.getClipData().getItemAt(0).getUri() : data.getData());
    }

    /**
     * The picked image at its own size; null, with a notice, when it cannot be read.
     */
    public static Bitmap decodePickedImage(Activity activity, String path) {
        Bitmap bitmap = path == null ? null : decode(path, null);
        if (bitmap == null) {
            Alerter.create(activity)
                .setTitle("温馨提示")
                .setText("图片无法读取")
                .setBackgroundColorInt(activity.getResources().getColor(R.color.error))
                .show();
        }
        return bitmap;
    }

    /**
     * Saves the bitmap as a PNG in /暖猫工具箱/(tool)/ on a thread, under the loading dialog, and reports it.
     */
    public static void saveImage(Activity activity, Bitmap bitmap, String tool) {
        Utils.LoadingDialog(activity);
        new Thread(() -> {
            String savedPath = Utils.SaveImage(activity, bitmap, "/暖猫工具箱/" + tool + "/", "Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png");
            reportSaved(activity, savedPath);
        }).start();
    }

    /**
     * On the UI thread: closes the loading dialog, adds the saved file to the media store and tells where it
     * went, or that it could not be written (savedPath null).
     */
    public static void reportSaved(Activity activity, String savedPath) {
        activity.runOnUiThread(() -> {
            Utils.loadDialog.dismiss();
            if (savedPath != null) {
                MediaScannerConnection.scanFile(activity, new String[]{savedPath}, null, null);
            }
            Alerter.create(activity)
                .setTitle(savedPath != null ? "保存成功" : "保存失败")
                .setText(savedPath != null ? "已保存到：" + savedPath : "无法写入存储")
                .setBackgroundColorInt(activity.getResources().getColor(savedPath != null ? R.color.success : R.color.error))
                .show();
        });
    }

    /**
     * Decodes the image subsampled by the largest power of two that keeps it at least reqWidth x reqHeight.
     */
    public static Bitmap decodeSampleBitmapFromPath(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(path, options);
    }

    // a stream of our own rather than decodeFile, whose stream closing Robolectric on Java 17 cannot follow
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }
}
