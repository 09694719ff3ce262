/*
 * Keeps four text fields in step as one number written in base 2, 8, 10 and 16. Each field has a
 * watcher that, on every edit, passes its trimmed text and its own index to convert. convert
 * parses the text with that index's radix and rewrites the other three fields. The filling flag is
 * shared by all four watchers so that these rewrites do not start conversions of their own.
 */
package com.ralverel.gjx.activity.jzzh;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;

import java.math.BigInteger;
import java.util.Locale;

/**
 * 进制转换: fields 1..4 hold the same number in binary, octal, decimal and hex; typing in one fills
 * the other three, and input that is not a number in that base sets the field's error.
 */
public class JzzhActivity extends AppCompatActivity {

	@BindView(R.id.root)
	ViewGroup root;
	@BindView(R.id.fanhui)
	MaterialCardView fanhui;
	@BindView(R.id.textInputLayout1)
	TextInputLayout textInputLayout1;
	@BindView(R.id.textInputEditText1)
	TextInputEditText textInputEditText1;
	@BindView(R.id.textInputLayout2)
	TextInputLayout textInputLayout2;
	@BindView(R.id.textInputEditText2)
	TextInputEditText textInputEditText2;
	@BindView(R.id.textInputLayout3)
	TextInputLayout textInputLayout3;
	@BindView(R.id.textInputEditText3)
	TextInputEditText textInputEditText3;
	@BindView(R.id.textInputLayout4)
	TextInputLayout textInputLayout4;
	@BindView(R.id.textInputEditText4)
	TextInputEditText textInputEditText4;

	/**
	 * Indexes line up across RADIX, NAMES, layouts and fields: index i is the i-th field, its
	 * layout, its base and its name in the error message.
	 */
	private static final int[] RADIX = {2, 8, 10, 16};
	private static final String[] NAMES = {"二进制", "八进制", "十进制", "十六进制"};
	private TextInputLayout[] layouts;
	private TextInputEditText[] fields;
	// set while the other fields are being filled, so their watchers do not convert again
	private boolean filling;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jzzh);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
		fanhui.setOnClickListener(view -> onBackPressed());
		layouts = new TextInputLayout[]{textInputLayout1, textInputLayout2, textInputLayout3, textInputLayout4};
		fields = new TextInputEditText[]{textInputEditText1, textInputEditText2, textInputEditText3, textInputEditText4};
		for (int i = 0; i < fields.length; i++) {
			// Copied into a final local so each watcher keeps its own index.
			final int from = i;
			fields[i].addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					// Any edit clears this field's error before the new text is checked.
					layouts[from].setErrorEnabled(false);
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (!filling) {
						convert(from, s.toString().trim());
					}
				}
			});
		}
	}

	/**
	 * Parses text in base RADIX[from] with BigInteger, so any length fits and a leading sign is
	 * accepted, then writes the value in each other base in upper case. For example, 255 typed in
	 * the decimal field gives 11111111, 377 and FF. Empty text clears the other fields, while
	 * unparsable text only sets this field's error and leaves the others as they were.
	 */
	private void convert(int from, String text) {
		BigInteger value = null;
		if (!text.isEmpty()) {
			try {
				value = new BigInteger(text, RADIX[from]);
			} catch (NumberFormatException e) {
				layouts[from].setError("请输入正确的" + NAMES[from] + "数");
				layouts[from].setErrorEnabled(true);
				return;
			}
		}
		// Set before the setText calls because each call fires that field's watcher synchronously;
		// without it every fill would convert back again.
		filling = true;
		for (int i = 0; i < fields.length; i++) {
			if (i != from) {
				layouts[i].setErrorEnabled(false);
				fields[i].setText(value == null ? "" : value.toString(RADIX[i]).toUpperCase(Locale.ROOT));
			}
		}
		filling = false;
	}
}
