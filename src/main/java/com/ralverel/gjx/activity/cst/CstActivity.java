/*
 * Solid-colour image maker: the colour picker and both seek bars all lead to update, which
 * rebuilds the bitmap from the current colour, width and height and displays it. The save card
 * writes whichever bitmap update produced last. update also runs once at the end of onCreate, so a
 * bitmap exists before any control is touched.
 */
package com.ralverel.gjx.activity.cst;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.FileUtil;
import com.ralverel.gjx.widget.ColorDialog;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Makes a solid-colour image of the chosen colour and size, shows it and saves it as a PNG.
 */
public class CstActivity extends AppCompatActivity {

	@BindView(R.id.root)
	ViewGroup root;
	@BindView(R.id.fanhui)
	MaterialCardView fanhui;
	@BindView(R.id.saved)
	MaterialCardView saved;
	@BindView(R.id.ys)
	MaterialCardView ys;
	@BindView(R.id.ys1)
	MaterialCardView ys1;
	@BindView(R.id.img)
	ImageView img;
	@BindView(R.id.seekbar1)
	DiscreteSeekBar seekbar1;
	@BindView(R.id.seekbar2)
	DiscreteSeekBar seekbar2;

	/**
	 * Black until a colour is picked; update reads this value on every rebuild.
	 */
	private int color = Color.BLACK;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_cst);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
		fanhui.setOnClickListener(view -> onBackPressed());
		ys.setOnClickListener(view -> ColorDialog.show(this, ys1, c -> {
			color = c;
			update();
		}));
		// One listener serves both seek bars and ignores which bar moved and its value, because
		// update reads both bars directly.
		DiscreteSeekBar.OnProgressChangeListener listener = new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				update();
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
		saved.setOnClickListener(view -> FileUtil.saveImage(this, bitmap, "纯色图"));
		// Builds the first bitmap so that saving works before any interaction.
		update();
	}

	// width seekbar1 x height seekbar2, filled with the colour
	private void update() {
		// A new bitmap is built on every change; for example, width 100 and height 50 give a
		// 100×50 ARGB_8888 image of 4 bytes per pixel, 20000 bytes, which eraseColor then fills
		// entirely.
		bitmap = Bitmap.createBitmap(seekbar1.getProgress(), seekbar2.getProgress(), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		img.setImageBitmap(bitmap);
	}
}
