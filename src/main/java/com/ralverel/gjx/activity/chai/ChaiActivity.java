/*
 * Text tool that applies two transforms to the same input: one spaces out each character, the
 * other strips all whitespace. Both results go through show, which sets the field's error when the
 * input is empty and otherwise reveals the result card with an animated layout change. The copy
 * card puts the displayed result on the clipboard, and typing clears any error again.
 */
package com.ralverel.gjx.activity.chai;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.tapadoo.alerter.Alerter;

/**
 * 文字拆分: button1 separates every character by a space, button2 joins the text by removing all
 * whitespace; the result card can be copied.
 */
public class ChaiActivity extends AppCompatActivity {

	@BindView(R.id.root)
	ViewGroup root;
	@BindView(R.id.fanhui)
	MaterialCardView fanhui;
	@BindView(R.id.textInputLayout)
	TextInputLayout textInputLayout;
	@BindView(R.id.textInputEditText)
	TextInputEditText textInputEditText;
	@BindView(R.id.button1)
	MaterialButton button1;
	@BindView(R.id.button2)
	MaterialButton button2;
	@BindView(R.id.textView)
	AutoCompleteTextView textView;
	@BindView(R.id.card)
	MaterialCardView card;
	@BindView(R.id.card3)
	MaterialCardView card3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chai);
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
				// The error is cleared as soon as the text begins to change, so the message from
				// an empty submit disappears on the next keystroke.
				textInputLayout.setErrorEnabled(false);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		button1.setOnClickListener(view -> show(chai(textInputEditText.getText().toString())));
		// "\\s+" matches spaces, tabs and line breaks; for example, "a b\nc" becomes "abc".
		button2.setOnClickListener(view -> show(textInputEditText.getText().toString().replaceAll("\\s+", "")));
		card3.setOnClickListener(view -> {
			ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies what the result view shows, which is the last computed result and not the
			// current input.
			ClipData clip = ClipData.newPlainText("clipboard", textView.getText().toString());
			clipboard.setPrimaryClip(clip);
			Alerter.create((Activity) view.getContext())
				.setTitle("复制成功")
				.setText("已成功将内容复制到剪切板")
				.setBackgroundColorInt(getResources().getColor(R.color.success))
				.show();
		});
	}

	private void show(String result) {
		// The check reads the input field, not result; for example, input "   " passes here, and
		// button2 then shows an empty string in the card.
		if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
			textInputLayout.setError("请输入文本内容");
			textInputLayout.setErrorEnabled(true);
		} else {
			// The transition has to begin before the visibility and text change so that the card's
			// appearance is animated.
			TransitionManager.beginDelayedTransition(root, new AutoTransition());
			card.setVisibility(View.VISIBLE);
			textView.setText(result);
		}
	}

	/** "你好 abc" gives "你 好 a b c": whitespace is dropped, characters (code points) are spaced. */
	private String chai(String text) {
		StringBuilder sb = new StringBuilder();
		// Advancing by Character.charCount keeps surrogate pairs together: a character outside the
		// BMP uses two chars but is appended as one unit, so "a😀" gives "a 😀".
		for (int i = 0; i < text.length(); ) {
			int c = text.codePointAt(i);
			i += Character.charCount(c);
			if (Character.isWhitespace(c)) {
				continue;
			}
			// The separator goes before every character except the first, so there is no leading
			// or trailing space; input made only of whitespace gives "".
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.appendCodePoint(c);
		}
		return sb.toString();
	}
}
