/*
 * Re-encodes a picked image as JPEG at the seek-bar quality and shows the original next to the
 * decoded result, each with its size. onActivityResult decodes the pick into source and calls
 * compress, and the seek bar calls compress too. compress keeps the encoded bytes in jpeg. The
 * save button writes those bytes to external storage on a background thread, so the saved file
 * matches the size shown.
 */
package com.ralverel.gjx.activity.tpys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.FileUtil;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Compresses a picked image to JPEG at the chosen quality and shows the original and the result with
 * their sizes; the JPEG can be saved.
 */
public class TpysActivity extends AppCompatActivity {

	@BindView(R.id.root)
	ViewGroup root;
	@BindView(R.id.fanhui)
	MaterialCardView fanhui;
	@BindView(R.id.button1)
	MaterialButton button1;
	@BindView(R.id.button2)
	MaterialButton button2;
	@BindView(R.id.image)
	LinearLayout linear;
	@BindView(R.id.tp1)
	ImageView tp1;
	@BindView(R.id.tp2)
	ImageView tp2;
	@BindView(R.id.seekbar1)
	DiscreteSeekBar seekbar1;
	@BindView(R.id.txt1)
	TextView txt1;
	@BindView(R.id.txt2)
	TextView txt2;

	public final int REQ_CD_IMAGE = 101;

	/**
	 * Decoded pick, which every compress call re-encodes.
	 */
	private Bitmap source;
	/**
	 * Last JPEG output; it stays null until an image has been picked and compressed.
	 */
	private byte[] jpeg;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_tpys);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
		fanhui.setOnClickListener(view -> onBackPressed());
		seekbar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				compress();
			}

			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
			}
		});
		button1.setOnClickListener(view -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_CD_IMAGE));
		button2.setOnClickListener(view -> {
			if (jpeg == null) {
				Alerter.create(this)
					.setTitle("温馨提示")
					.setText("请先选择图片")
					.setBackgroundColorInt(getResources().getColor(R.color.error))
					.show();
				return;
			}
			// Copies the reference before the thread starts, so a compress during the write does
			// not change which bytes are saved.
			byte[] bytes = jpeg;
			Utils.LoadingDialog(this);
			new Thread(() -> {
				// JPEG bytes as they are, so the file has the size shown
				File folder = new File(Environment.getExternalStorageDirectory(), "/暖猫工具箱/图片压缩/");
				// The name comes from the time of day, for example Image-14-05-09.jpg.
				File file = new File(folder, "Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".jpg");
				String savedPath = null;
				// mkdirs also creates any absent parent folders. If the folder cannot be made,
				// savedPath stays null.
				if (folder.exists() || folder.mkdirs()) {
					try (FileOutputStream out = new FileOutputStream(file)) {
						out.write(bytes);
						savedPath = file.getAbsolutePath();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Receives the absolute path on success, or null when the folder or the write
				// failed.
				FileUtil.reportSaved(this, savedPath);
			}).start();
		});
	}

	private void compress() {
		if (source == null) {
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The quality is the seek-bar value, which Bitmap.compress reads on a 0–100 scale.
		source.compress(Bitmap.CompressFormat.JPEG, seekbar1.getProgress(), out);
		jpeg = out.toByteArray();
		// Decodes the bytes back, so the preview shows the JPEG artefacts at this quality.
		tp2.setImageBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
		txt2.setText("压缩后：" + formatSize(jpeg.length));
	}

	private static String formatSize(long bytes) {
		// Sizes below 1 MiB are shown in KB and larger ones in MB, both with two decimals. For
		// example, 512000 bytes gives 500.00 KB and 2097152 gives 2.00 MB. Locale.US keeps the
		// decimal mark a dot.
		return bytes < 1024 * 1024 ? String.format(Locale.US, "%.2f KB", bytes / 1024f) : String.format(Locale.US, "%.2f MB", bytes / 1024f / 1024f);
	}

	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		if (_requestCode == REQ_CD_IMAGE && _resultCode == Activity.RESULT_OK && _data != null) {
			String path = FileUtil.convertPickedToFilePath(getApplicationContext(), _data);
			source = FileUtil.decodePickedImage(this, path);
			// Stops before the preview appears when the pick could not be decoded.
			if (source == null) {
				return;
			}
			TransitionManager.beginDelayedTransition(root, new AutoTransition());
			linear.setVisibility(View.VISIBLE);
			tp1.setImageBitmap(source);
			// The original size is the file's byte length, not the memory size of the decoded
			// bitmap.
			txt1.setText("原图：" + formatSize(new File(path).length()));
			compress();
		}
	}
}
