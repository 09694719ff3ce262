/*
 * Inflates the ruler layout, binds its RulerView and applies the same status and navigation bar
 * colours as the other tool screens; all drawing and measuring is left to RulerView.
 */
package com.ralverel.gjx.activity.ruler;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.ralverel.gjx.widget.RulerView;

/**
 * 尺子: a full-screen RulerView in real millimetres and centimetres.
 */
public class RulerActivity extends AppCompatActivity {

	@BindView(R.id.rulerView)
	RulerView rulerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ruler);
		// Binding must follow setContentView so that the views exist to be found.
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
	}
}
