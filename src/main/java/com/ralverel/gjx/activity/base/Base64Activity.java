/*
 * Encodes text typed by the user to Base64, or decodes Base64 back to text, in UTF-8; the result
 * appears in a card that copies it to the clipboard when tapped. Both buttons share the same
 * empty-input check, which puts an error on the text layout, and the text watcher clears that
 * error as soon as the input changes. base64Encode and base64Decode fall back to UTF-8 when given
 * an empty charset name.
 */
package com.ralverel.gjx.activity.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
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

import java.io.UnsupportedEncodingException;

public class Base64Activity extends AppCompatActivity {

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
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_base64);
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
				// Runs before every edit, so an error from an empty submit disappears on the first
				// keystroke.
				textInputLayout.setErrorEnabled(false);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		button1.setOnClickListener(view -> {
			// Empty input shows an error and leaves the result card untouched; the same check
			// guards button2.
			if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
				textInputLayout.setError("请输入文本内容");
				textInputLayout.setErrorEnabled(true);
			} else {
				TransitionManager.beginDelayedTransition(root, new AutoTransition());
				card.setVisibility(View.VISIBLE);
				// Invalid Base64 makes decode throw, and the card says so.
				try {
					textView.setText(base64Decode(textInputEditText.getText().toString(), "UTF-8"));
				} catch (Exception ignored) {
					textView.setText("解码失败：不是有效的Base64文本");
				}
			}
		});
		button2.setOnClickListener(view -> {
			if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
				textInputLayout.setError("请输入文本内容");
				textInputLayout.setErrorEnabled(true);
			} else {
				TransitionManager.beginDelayedTransition(root, new AutoTransition());
				card.setVisibility(View.VISIBLE);
				try {
					textView.setText(base64Encode(textInputEditText.getText().toString(), "UTF-8"));
				} catch (Exception ignored) {

				}
			}
		});
		card3.setOnClickListener(view -> {
			// Copies whatever the result view shows, which is empty if neither button has produced
			// output yet.
			ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("clipboard", textView.getText().toString());
			clipboard.setPrimaryClip(clip);
			// The view's context is this activity, and Alerter needs an Activity to show its
			// banner.
			Alerter.create((Activity) view.getContext())
				.setTitle("复制成功")
				.setText("已成功将内容复制到剪切板")
				.setBackgroundColorInt(getResources().getColor(R.color.success))
				.show();
		});
	}

	/**
	 * Base64.DEFAULT wraps output every 76 characters and ends it with a newline, e.g. "hi" gives
	 * "aGk=\n". An empty string is returned only when the charset name is unsupported.
	 */
	private String base64Encode(final String str,final String charset) {
		String charsetName = TextUtils.isEmpty(charset) ? "UTF-8" : charset;
		try {
			return Base64.encodeToString(str.getBytes(charsetName), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Invalid Base64 makes decode throw IllegalArgumentException to the caller; decoding always
	 * runs before the charset is applied. Bytes that are not valid in the charset become
	 * replacement characters rather than an error, e.g. "aGk=" gives "hi".
	 */
	private String base64Decode(final String str,final String charset) {
		String charsetName = TextUtils.isEmpty(charset) ? "UTF-8" : charset;
		byte[] base64Byte = Base64.decode(str, Base64.DEFAULT);
		try {
			return new String(base64Byte, charsetName);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}
}
