/*
 * Drawing screen built around PaletteView: the cards forward to its pen/eraser, undo, clear and
 * bitmap calls, and the settings panel opens and closes with an animated layout change. setEraser
 * keeps the checked states of the two mode cards in step with the view's mode, and the width bar
 * passes its value to the pen both at start and on every change.
 */
package com.ralverel.gjx.activity.hua;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.FileUtil;
import com.ralverel.gjx.widget.ColorDialog;
import com.ralverel.gjx.widget.PaletteView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Drawing board: pen and eraser, undo, clear and save; the settings panel holds the pen colour and width.
 */
public class HuaActivity extends AppCompatActivity {

	@BindView(R.id.root)
	ViewGroup root;
	@BindView(R.id.fanhui)
	MaterialCardView fanhui;
	@BindView(R.id.setting)
	MaterialCardView setting;
	@BindView(R.id.set)
	MaterialCardView set;
	@BindView(R.id.card1)
	MaterialCardView card1;
	@BindView(R.id.card2)
	MaterialCardView card2;
	@BindView(R.id.card3)
	MaterialCardView card3;
	@BindView(R.id.card4)
	MaterialCardView card4;
	@BindView(R.id.card5)
	MaterialCardView card5;
	@BindView(R.id.color)
	MaterialCardView color;
	@BindView(R.id.color1)
	MaterialCardView color1;
	@BindView(R.id.paletteView)
	PaletteView paletteView;
	@BindView(R.id.seekbar1)
	DiscreteSeekBar seekbar1;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_hua);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
		fanhui.setOnClickListener(view -> onBackPressed());
		setting.setOnClickListener(view -> {
			TransitionManager.beginDelayedTransition(root, new AutoTransition());
			// Toggles between VISIBLE and GONE; GONE also removes the panel's space from the
			// layout.
			set.setVisibility(set.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		});
		color.setOnClickListener(view -> ColorDialog.show(this, color1, c -> paletteView.setPenColor(c)));
		// Applies the bar's initial value, because the listener only fires on later changes.
		paletteView.setPenWidth(seekbar1.getProgress());
		seekbar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				paletteView.setPenWidth(value);
			}

			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
			}
		});
		card1.setOnClickListener(view -> setEraser(false));
		card2.setOnClickListener(view -> setEraser(true));
		card3.setOnClickListener(view -> paletteView.undo());
		card4.setOnClickListener(view -> paletteView.clear());
		// Saves whatever getBitmap returns at the moment of the tap.
		card5.setOnClickListener(view -> FileUtil.saveImage(this, paletteView.getBitmap(), "画板"));
		// Starts in pen mode with card1 checked, so the cards show the mode before any tap.
		setEraser(false);
	}

	/**
	 * The mode and both cards are set together, so exactly one of card1 and card2 is checked.
	 */
	private void setEraser(boolean eraser) {
		paletteView.setEraser(eraser);
		card1.setChecked(!eraser);
		card2.setChecked(eraser);
	}
}
