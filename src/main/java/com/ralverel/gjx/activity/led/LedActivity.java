/*
 * Collects the banner text, text and background colours, text size, speed, direction and blink
 * switch, then shows them in a full-screen dialog whose only content is a LedView. The two colour
 * fields are set by the ColorDialog callbacks and read when the FAB builds the view; every other
 * setting is read from its widget at that moment. LedView has no timer of its own: each onDraw
 * computes the position from the time since construction and asks for the next frame.
 */
package com.ralverel.gjx.activity.led;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.ralverel.gjx.widget.ColorDialog;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Handheld scrolling banner: the text runs across a full-screen view in the chosen colours, size, speed
 * and direction, optionally blinking, until the view is tapped.
 */
public class LedActivity extends AppCompatActivity {

	@BindView(R.id.root)
	ViewGroup root;
	@BindView(R.id.fanhui)
	MaterialCardView fanhui;
	@BindView(R.id.sd)
	MaterialCardView sd;
	@BindView(R.id.bj)
	MaterialCardView bj;
	@BindView(R.id.wz)
	MaterialCardView wz;
	@BindView(R.id.bj1)
	MaterialCardView bj1;
	@BindView(R.id.wz1)
	MaterialCardView wz1;
	@BindView(R.id.toggle)
	MaterialButtonToggleGroup toggle;
	@BindView(R.id.fab)
	ExtendedFloatingActionButton fab;
	@BindView(R.id.textInputLayout)
	TextInputLayout textInputLayout;
	@BindView(R.id.textInputEditText)
	TextInputEditText textInputEditText;
	@BindView(R.id.seekbar1)
	DiscreteSeekBar seekbar1;
	@BindView(R.id.seekbar2)
	DiscreteSeekBar seekbar2;

	/**
	 * Defaults used until a colour is picked; each picker's callback overwrites one of them.
	 */
	private int textColor = Color.RED;
	private int background = Color.BLACK;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_led);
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
		wz.setOnClickListener(view -> ColorDialog.show(this, wz1, c -> textColor = c));
		bj.setOnClickListener(view -> ColorDialog.show(this, bj1, c -> background = c));
		// The card's checked state is the blink switch passed to LedView.
		sd.setOnClickListener(view -> sd.setChecked(!sd.isChecked()));
		fab.setOnClickListener(view -> {
			if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
				textInputLayout.setError("请输入弹幕内容");
				textInputLayout.setErrorEnabled(true);
				return;
			}
			Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			// toggle order: 左, 右
			boolean left = toggle.indexOfChild(findViewById(toggle.getCheckedButtonId())) != 1;
			// seekbar1 is the text size in sp, converted to pixels. seekbar2 times the screen
			// density is the speed in pixels per 16 ms, negated for leftward motion.
			LedView ledView = new LedView(this, textInputEditText.getText().toString(), textColor, background,
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, seekbar1.getProgress(), getResources().getDisplayMetrics()),
					seekbar2.getProgress() * getResources().getDisplayMetrics().density * (left ? -1 : 1), sd.isChecked());
			ledView.setOnClickListener(v -> dialog.dismiss());
			dialog.setContentView(ledView);
			// Keeps the screen on while the dialog shows; tapping the LedView dismisses it.
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			dialog.show();
		});
	}

	/**
	 * Draws the text from the centre, moved by velocity pixels per 16 ms since it was made and wrapped
	 * round the screen; blinking hides it every other half second.
	 */
	static class LedView extends View {

		private final String text;
		private final int background;
		private final float velocity;
		private final boolean blink;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		/**
		 * Construction time; both the position and the blink phase are derived from the time
		 * elapsed since then.
		 */
		private final long start = SystemClock.uptimeMillis();

		LedView(Context context, String text, int textColor, int background, float textSize, float velocity, boolean blink) {
			super(context);
			this.text = text;
			this.background = background;
			this.velocity = velocity;
			this.blink = blink;
			paint.setColor(textColor);
			paint.setTextSize(textSize);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawColor(background);
			long elapsed = SystemClock.uptimeMillis() - start;
			// When blinking, the text shows in the first 500 ms of each second, e.g. shown from 0
			// to 499 ms and hidden from 500 to 999 ms.
			if (!blink || (elapsed / 500) % 2 == 0) {
				float width = paint.measureText(text);
				float span = getWidth() + width;
				// Tracks the text's right edge, which starts at (W+w)/2 so the text begins
				// centred; the Java remainder wraps it within a span of screen width plus text
				// width. For example, W=1000 and w=200 give span 1200 and start 600, drawn at 400;
				// at speed -2 after 160 ms the edge is at 580, drawn at 380.
				float x = ((getWidth() - width) / 2 + width + velocity * elapsed / 16f) % span;
				Paint.FontMetrics metrics = paint.getFontMetrics();
				// A negative remainder gets one span added, so the left edge ranges from -w, just
				// off the left side, to W, just off the right. The baseline is offset by half of
				// ascent plus descent to centre the glyphs vertically.
				canvas.drawText(text, (x < 0 ? x + span : x) - width, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, paint);
			}
			// Requests the next frame unconditionally, so the view animates for as long as it is
			// drawn.
			postInvalidateOnAnimation();
		}
	}
}
