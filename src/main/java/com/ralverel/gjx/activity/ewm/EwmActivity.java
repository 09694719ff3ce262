/*
 * QR-code generator: the two colour cards set the dark and light module colours, the seek bar sets
 * the side length, the toggle group picks the error-correction level, and an optionally picked
 * image becomes the centre logo. Pressing the fab checks the text, runs encode, and shows the
 * bitmap in a dialog whose save button writes that same bitmap. The logo is read in
 * onActivityResult and stays in its field until another pick replaces it.
 */
package com.ralverel.gjx.activity.ewm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.FileUtil;
import com.ralverel.gjx.widget.ColorDialog;

import java.util.EnumMap;
import java.util.Map;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Encodes the text as a QR code in the chosen colours, size and error-correction level, with an optional
 * logo in the centre, and shows it in a dialog that can save it.
 */
public class EwmActivity extends AppCompatActivity {

	@BindView(R.id.root)
	ViewGroup root;
	@BindView(R.id.fanhui)
	MaterialCardView fanhui;
	@BindView(R.id.logo_card)
	MaterialCardView logo_card;
	@BindView(R.id.bj)
	MaterialCardView bj;
	@BindView(R.id.qj)
	MaterialCardView qj;
	@BindView(R.id.bj1)
	MaterialCardView bj1;
	@BindView(R.id.qj1)
	MaterialCardView qj1;
	@BindView(R.id.toggle)
	MaterialButtonToggleGroup toggle;
	@BindView(R.id.textInputLayout)
	TextInputLayout textInputLayout;
	@BindView(R.id.textInputEditText)
	TextInputEditText textInputEditText;
	@BindView(R.id.seekbar1)
	DiscreteSeekBar seekbar1;
	@BindView(R.id.fab)
	ExtendedFloatingActionButton fab;
	@BindView(R.id.xztp)
	MaterialButton xztp;
	@BindView(R.id.tplj)
	TextView tplj;

	/**
	 * Request code that links the image picker's result back to onActivityResult.
	 */
	public final int REQ_CD_IMAGE = 101;

	// in the order of the toggle's buttons
	private static final ErrorCorrectionLevel[] LEVELS = {ErrorCorrectionLevel.L, ErrorCorrectionLevel.M, ErrorCorrectionLevel.Q, ErrorCorrectionLevel.H};

	/**
	 * Read by encode for dark modules; background is used for light ones.
	 */
	private int foreground = Color.BLACK;
	private int background = Color.WHITE;
	private Bitmap logo;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_ewm);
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
				textInputLayout.setErrorEnabled(false);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The colours are read only when encode runs, so a change affects the next code and not
		// one already shown.
		qj.setOnClickListener(view -> ColorDialog.show(this, qj1, c -> foreground = c));
		bj.setOnClickListener(view -> ColorDialog.show(this, bj1, c -> background = c));
		xztp.setOnClickListener(view -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_CD_IMAGE));
		fab.setOnClickListener(view -> {
			if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
				textInputLayout.setError("请输入二维码内容");
				textInputLayout.setErrorEnabled(true);
				return;
			}
			Bitmap code;
			// Encoding throws when the content does not fit a QR version at the chosen level; any
			// exception here is reported as content that is too long.
			try {
				code = encode(textInputEditText.getText().toString(), seekbar1.getProgress());
			} catch (Exception e) {
				textInputLayout.setError("内容过长，无法生成");
				textInputLayout.setErrorEnabled(true);
				return;
			}
			ImageView imageView = new ImageView(this);
			imageView.setAdjustViewBounds(true);
			imageView.setImageBitmap(code);
			new MaterialAlertDialogBuilder(this)
				.setTitle("二维码")
				.setView(imageView)
				.setPositiveButton("保存", (dialog, which) -> FileUtil.saveImage(this, code, "二维码生成"))
				.setNegativeButton("关闭", null)
				.show();
		});
	}

	private Bitmap encode(String content, int size) throws Exception {
		Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.MARGIN, 1);
		// indexOfChild gives the checked button's position, 0 to 3 mapping to L, M, Q, H; with
		// nothing checked, getCheckedButtonId returns View.NO_ID, findViewById returns null,
		// indexOfChild returns -1, and max turns that into L.
		hints.put(EncodeHintType.ERROR_CORRECTION, LEVELS[Math.max(0, toggle.indexOfChild(findViewById(toggle.getCheckedButtonId())))]);
		// QRCodeWriter returns a matrix at least as large as the code's module count, which can
		// exceed size, so width and height are read back from the matrix.
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Row-major order: pixel (x, y) sits at y*width+x, the layout that setPixels below
				// expects with a stride of width.
				pixels[y * width + x] = matrix.get(x, y) ? foreground : background;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		if (logo != null) {
			// a fifth of the side, which the error correction recovers
			int side = width / 5;
			int left = (width - side) / 2;
			int top = (height - side) / 2;
			new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
		}
		return bitmap;
	}

	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		if (_requestCode == REQ_CD_IMAGE && _resultCode == Activity.RESULT_OK && _data != null) {
			String path = FileUtil.convertPickedToFilePath(getApplicationContext(), _data);
			// The picked image is decoded with the 256×256 bounds; a null path or a null decode
			// leaves logo null, so encode draws no logo and the label shows the message instead of
			// a path.
			logo = path == null ? null : FileUtil.decodeSampleBitmapFromPath(path, 256, 256);
			tplj.setText(logo == null ? "图片无法读取" : path);
		}
	}
}
