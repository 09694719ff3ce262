/*
 * Validates a minimum and a maximum typed as whole numbers, draws the requested count of uniform
 * random integers between them and shows each as a Chip in an AutoFlowLayout. read handles the
 * parsing and error display for each field. button1 combines both results with the seekbar count,
 * and button2 empties the layout.
 */
package com.ralverel.gjx.activity.sjs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.ralverel.gjx.widget.AutoFlowLayout;
import com.ralverel.gjx.widget.FlowAdapter;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 随机数: button1 puts seekbar1 random whole numbers between the minimum and the maximum (both
 * included) as chips into flow1; button2 removes them.
 */
public class SjsActivity extends AppCompatActivity {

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
	@BindView(R.id.seekbar1)
	DiscreteSeekBar seekbar1;
	@BindView(R.id.button1)
	MaterialButton button1;
	@BindView(R.id.button2)
	MaterialButton button2;
	@BindView(R.id.flow1)
	AutoFlowLayout flow1;

	private final Random random = new Random();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sjs);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
		fanhui.setOnClickListener(view -> onBackPressed());
		clearErrorOnEdit(textInputEditText1, textInputLayout1);
		clearErrorOnEdit(textInputEditText2, textInputLayout2);
		button1.setOnClickListener(view -> {
			// Both fields are read before either result is checked, so both can show their errors
			// at once.
			Long min = read(textInputEditText1, textInputLayout1, "请输入最小值");
			Long max = read(textInputEditText2, textInputLayout2, "请输入最大值");
			if (min == null || max == null) {
				return;
			}
			// Equal bounds pass and produce the same number every time.
			if (min > max) {
				textInputLayout2.setError("最大值不能小于最小值");
				textInputLayout2.setErrorEnabled(true);
				return;
			}
			List<String> numbers = new ArrayList<>();
			// A count of 0 yields an empty list.
			for (int i = 0; i < seekbar1.getProgress(); i++) {
				// nextDouble is in [0, 1), so scaling by the inclusive count of values and
				// truncating picks one of max-min+1 values; e.g. min 1, max 6 and 0.99 give 5.94,
				// truncated to 5, plus 1 is 6. The long arithmetic keeps the range from
				// overflowing: -2147483648 to 2147483647 spans 4294967296 values.
				numbers.add(String.valueOf(min + (long) (random.nextDouble() * (max - min + 1))));
			}
			flow1.clearViews();
			flow1.setAdapter(new FlowAdapter(numbers) {
				@Override
				public View getView(int position) {
					// Each chip is made on demand from the list captured by this batch's adapter.
					Chip chip = new Chip(SjsActivity.this);
					chip.setText(numbers.get(position));
					return chip;
				}
			});
		});
		button2.setOnClickListener(view -> flow1.clearViews());
	}

	private void clearErrorOnEdit(TextInputEditText editText, TextInputLayout layout) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				layout.setErrorEnabled(false);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/** The field's whole number (int range), or null after setting the layout's error. */
	private Long read(TextInputEditText editText, TextInputLayout layout, String emptyError) {
		String text = editText.getText().toString().trim();
		try {
			// Parsed as int and widened, so text outside the int range, such as 3000000000, fails
			// like any non-number and shows the integer error, while blank input shows emptyError.
			return (long) Integer.parseInt(text);
		} catch (NumberFormatException e) {
			layout.setError(text.isEmpty() ? emptyError : "请输入整数");
			layout.setErrorEnabled(true);
			return null;
		}
	}
}
