/*
 * Draws user text onto a picked image and previews the result live. Each input calls render: the
 * text field, the colour dialog, the three seek bars and the position toggle. render returns at
 * once until onActivityResult has decoded an image into source. It redraws from a fresh copy of
 * source every time, so watermarks never stack, and it keeps that copy in result for the save
 * button.
 */
package com.ralverel.gjx.activity.tpsy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.FileUtil;
import com.ralverel.gjx.widget.ColorDialog;
import com.tapadoo.alerter.Alerter;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Writes a text watermark on a picked image: colour, size (percent of the width), opacity, angle and
 * position; the preview follows every change and the result can be saved.
 */
public class TpsyActivity extends AppCompatActivity {

	@BindView(R.id.root)
	ViewGroup root;
	@BindView(R.id.fanhui)
	MaterialCardView fanhui;
	@BindView(R.id.xztp)
	MaterialButton xztp;
	@BindView(R.id.saved)
	MaterialCardView saved;
	@BindView(R.id.ys)
	MaterialCardView ys;
	@BindView(R.id.ys1)
	MaterialCardView ys1;
	@BindView(R.id.img)
	ImageView img;
	@BindView(R.id.toggle)
	MaterialButtonToggleGroup toggle;
	@BindView(R.id.textInputLayout)
	TextInputLayout textInputLayout;
	@BindView(R.id.textInputEditText)
	TextInputEditText textInputEditText;
	@BindView(R.id.seekbar1)
	DiscreteSeekBar seekbar1;
	@BindView(R.id.seekbar2)
	DiscreteSeekBar seekbar2;
	@BindView(R.id.seekbar3)
	DiscreteSeekBar seekbar3;

	public final int REQ_CD_IMAGE = 101;

	private int color = Color.WHITE;
	/**
	 * The decoded pick is never drawn on, so every render can start over from it.
	 */
	private Bitmap source;
	/**
	 * Last rendered copy, which stays null until an image is picked; the save button checks this
	 * first.
	 */
	private Bitmap result;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_tpsy);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
		fanhui.setOnClickListener(view -> onBackPressed());
		textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Any edit clears the error that the save button sets for empty text.
				textInputLayout.setErrorEnabled(false);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				render();
			}
		});
		ys.setOnClickListener(view -> ColorDialog.show(this, ys1, c -> {
			color = c;
			render();
		}));
		DiscreteSeekBar.OnProgressChangeListener listener = new DiscreteSeekBar.OnProgressChangeListener() {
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
		};
		seekbar1.setOnProgressChangeListener(listener);
		seekbar2.setOnProgressChangeListener(listener);
		seekbar3.setOnProgressChangeListener(listener);
		toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> render());
		xztp.setOnClickListener(view -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_CD_IMAGE));
		saved.setOnClickListener(view -> {
			if (result == null) {
				Alerter.create(this)
					.setTitle("温馨提示")
					.setText("请先选择图片")
					.setBackgroundColorInt(getResources().getColor(R.color.error))
					.show();
				return;
			}
			// With no text, result is a plain copy of the image, so saving asks for text instead.
			if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
				textInputLayout.setError("请输入水印文字");
				textInputLayout.setErrorEnabled(true);
				return;
			}
			FileUtil.saveImage(this, result, "图片水印");
		});
	}

	private void render() {
		if (source == null) {
			return;
		}
		// A mutable ARGB_8888 copy is a bitmap that Canvas can draw on.
		Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
		String text = textInputEditText.getText().toString();
		if (!TextUtils.isEmpty(text)) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(color);
			// Converts opacity from percent to the 0–255 range: a progress of 50 gives 50*255/100
			// = 127 in integer arithmetic.
			paint.setAlpha(seekbar2.getProgress() * 255 / 100);
			// Text size scales with the image: on a 1080-pixel-wide image, a progress of 5 gives
			// 54-pixel text.
			paint.setTextSize(out.getWidth() * seekbar1.getProgress() / 100f);
			float width = paint.measureText(text);
			Paint.FontMetrics metrics = paint.getFontMetrics();
			float height = metrics.descent - metrics.ascent;
			// The inset from the edges is half the text size, which is 27 pixels for 54-pixel
			// text.
			float margin = paint.getTextSize() / 2;
			// toggle order: 左上, 居中, 右下; the text turns about its own centre
			int position = toggle.indexOfChild(findViewById(toggle.getCheckedButtonId()));
			// Sets the centre of the text box. Index 0 puts it one margin plus half the text in
			// from the top-left, index 1 puts it at the image centre, and any other index takes
			// the bottom-right mirror of case 0.
			float cx = position == 0 ? margin + width / 2 : position == 1 ? out.getWidth() / 2f : out.getWidth() - margin - width / 2;
			float cy = position == 0 ? margin + height / 2 : position == 1 ? out.getHeight() / 2f : out.getHeight() - margin - height / 2;
			Canvas canvas = new Canvas(out);
			// Rotating about the text centre lets the angle change without moving the text away
			// from its chosen position.
			canvas.rotate(seekbar3.getProgress(), cx, cy);
			// drawText takes the left edge and the baseline. ascent is negative, so with ascent
			// -50 and descent 13 the baseline lands 18.5 pixels below cy, which centres the glyphs
			// vertically.
			canvas.drawText(text, cx - width / 2, cy - (metrics.ascent + metrics.descent) / 2, paint);
		}
		result = out;
		img.setImageBitmap(out);
	}

	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		if (_requestCode == REQ_CD_IMAGE && _resultCode == Activity.RESULT_OK && _data != null) {
			// If the decode yields null, render returns without drawing anything.
			source = FileUtil.decodePickedImage(this, FileUtil.convertPickedToFilePath(getApplicationContext(), _data));
			render();
		}
	}
}
