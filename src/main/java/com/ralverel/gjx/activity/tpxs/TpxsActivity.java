/*
 * Pixelates a picked image into square blocks, each filled with the mean colour of its own pixels.
 * Picking an image stores it in source and renders it. Moving the seek bar re-renders from the
 * unchanged source, and result holds the last output for the save button.
 */
package com.ralverel.gjx.activity.tpxs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.FileUtil;
import com.tapadoo.alerter.Alerter;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Pixelates a picked image: each square block of the chosen size takes the average colour of its pixels.
 */
public class TpxsActivity extends AppCompatActivity {

	@BindView(R.id.root)
	ViewGroup root;
	@BindView(R.id.fanhui)
	MaterialCardView fanhui;
	@BindView(R.id.img)
	ImageView img;
	@BindView(R.id.seekbar1)
	DiscreteSeekBar seekbar1;
	@BindView(R.id.button1)
	MaterialButton button1;
	@BindView(R.id.button2)
	MaterialButton button2;

	public final int REQ_CD_IMAGE = 101;

	private Bitmap source;
	private Bitmap result;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_tpxs);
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
				render();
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
			if (result == null) {
				Alerter.create(this)
					.setTitle("温馨提示")
					.setText("请先选择图片")
					.setBackgroundColorInt(getResources().getColor(R.color.error))
					.show();
				return;
			}
			FileUtil.saveImage(this, result, "图片像素化");
		});
	}

	private void render() {
		if (source == null) {
			return;
		}
		int width = source.getWidth();
		int height = source.getHeight();
		// Block edge length in pixels, taken straight from the seek bar.
		int block = seekbar1.getProgress();
		int[] pixels = new int[width * height];
		// Reads the whole image into one row-major array with stride width, so pixel (x, y) sits
		// at index y * width + x.
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int top = 0; top < height; top += block) {
			for (int left = 0; left < width; left += block) {
				// Clamps the blocks on the right and bottom edges. With width 25 and block 10,
				// columns start at 0, 10 and 20, and the last block is 5 pixels wide.
				int bottom = Math.min(top + block, height);
				int right = Math.min(left + block, width);
				// Each channel sum is a long, which leaves room for many pixels of up to 255 each.
				long a = 0, r = 0, g = 0, b = 0;
				for (int y = top; y < bottom; y++) {
					for (int x = left; x < right; x++) {
						int p = pixels[y * width + x];
						// Uses an unsigned shift for alpha: p is negative whenever alpha is 128 or
						// more, and >> would carry the sign bit into the sum.
						a += p >>> 24;
						r += (p >> 16) & 0xFF;
						g += (p >> 8) & 0xFF;
						b += p & 0xFF;
					}
				}
				// Pixel count of the clamped block, for example 5 * 10 = 50 for that right-edge
				// block.
				long n = (long) (bottom - top) * (right - left);
				// Repacks the integer means as ARGB. Each mean is at most 255, so the shifted
				// fields never overlap.
				int average = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
				for (int y = top; y < bottom; y++) {
					for (int x = left; x < right; x++) {
						pixels[y * width + x] = average;
					}
				}
			}
		}
		// createBitmap copies the array into a new immutable bitmap and leaves source as it was.
		result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		img.setImageBitmap(result);
	}

	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		if (_requestCode == REQ_CD_IMAGE && _resultCode == Activity.RESULT_OK && _data != null) {
			source = FileUtil.decodePickedImage(this, FileUtil.convertPickedToFilePath(getApplicationContext(), _data));
			render();
		}
	}
}
