/*
 * Encrypts or decrypts the text field with RC4 using the key field's UTF-8 bytes, and shows the
 * outcome in a result card that copies its text when tapped. Both buttons run the same checkInput
 * and the same rc4 routine. They differ only in the wrapping: button1 takes UTF-8 in and gives
 * Base64 out, while button2 takes Base64 in and gives UTF-8 out.
 */
package com.ralverel.gjx.activity.rc4;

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

import java.nio.charset.StandardCharsets;

/**
 * RC4加解密: button1 encrypts the text with the key (UTF-8) and shows the result as Base64, button2
 * decodes Base64 and decrypts it back to UTF-8 text; the result card can be copied.
 */
public class Rc4Activity extends AppCompatActivity {

	@BindView(R.id.root)
	ViewGroup root;
	@BindView(R.id.fanhui)
	MaterialCardView fanhui;
	@BindView(R.id.textInputLayout)
	TextInputLayout textInputLayout;
	@BindView(R.id.textInputEditText)
	TextInputEditText textInputEditText;
	@BindView(R.id.textInputLayout1)
	TextInputLayout textInputLayout1;
	@BindView(R.id.textInputEditText1)
	TextInputEditText textInputEditText1;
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
		setContentView(R.layout.activity_rc4);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
		fanhui.setOnClickListener(view -> onBackPressed());
		// Editing either field clears only that field's error.
		clearErrorOnEdit(textInputEditText, textInputLayout);
		clearErrorOnEdit(textInputEditText1, textInputLayout1);
		button1.setOnClickListener(view -> {
			if (checkInput()) {
				byte[] data = rc4(textInputEditText.getText().toString().getBytes(StandardCharsets.UTF_8), key());
				// NO_WRAP keeps the Base64 on one line, with no line breaks.
				show(Base64.encodeToString(data, Base64.NO_WRAP));
			}
		});
		button2.setOnClickListener(view -> {
			if (checkInput()) {
				try {
					// Malformed Base64 throws IllegalArgumentException, which is shown on the text
					// field. Bytes that are not valid UTF-8 after decryption do not fail but
					// decode with replacement characters.
					byte[] data = Base64.decode(textInputEditText.getText().toString(), Base64.DEFAULT);
					show(new String(rc4(data, key()), StandardCharsets.UTF_8));
				} catch (IllegalArgumentException e) {
					textInputLayout.setError("密文不是有效的Base64");
					textInputLayout.setErrorEnabled(true);
				}
			}
		});
		card3.setOnClickListener(view -> {
			ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("clipboard", textView.getText().toString());
			clipboard.setPrimaryClip(clip);
			Alerter.create((Activity) view.getContext())
				.setTitle("复制成功")
				.setText("已成功将内容复制到剪切板")
				.setBackgroundColorInt(getResources().getColor(R.color.success))
				.show();
		});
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

	/**
	 * Checks the text first, then the key, so only the first empty field gets an error. A
	 * non-empty key also guarantees rc4 at least one key byte.
	 */
	private boolean checkInput() {
		if (TextUtils.isEmpty(textInputEditText.getText().toString())) {
			textInputLayout.setError("请输入文本内容");
			textInputLayout.setErrorEnabled(true);
			return false;
		}
		if (TextUtils.isEmpty(textInputEditText1.getText().toString())) {
			textInputLayout1.setError("请输入密钥");
			textInputLayout1.setErrorEnabled(true);
			return false;
		}
		return true;
	}

	private byte[] key() {
		return textInputEditText1.getText().toString().getBytes(StandardCharsets.UTF_8);
	}

	private void show(String result) {
		// Started before the changes so that the card's appearance animates.
		TransitionManager.beginDelayedTransition(root, new AutoTransition());
		card.setVisibility(View.VISIBLE);
		textView.setText(result);
	}

	/** RC4 keystream XOR; the same call encrypts and decrypts. Keys of any length from 1 byte. */
	private static byte[] rc4(byte[] data, byte[] key) {
		int[] s = new int[256];
		for (int i = 0; i < 256; i++) {
			s[i] = i;
		}
		// Key scheduling: each of the 256 slots is swapped with one chosen by the running sum. &
		// 0xFF turns signed key bytes into 0 to 255, and i % key.length repeats a short key, e.g.
		// a 3-byte key is used as k0 k1 k2 k0 k1 and so on.
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
			int t = s[i];
			s[i] = s[j];
			s[j] = t;
		}
		byte[] out = new byte[data.length];
		// Each output byte steps i by one, moves j by s[i], swaps the two slots and XORs the data
		// byte with s[(s[i]+s[j]) & 0xFF]. The state starts fresh on every call, so running it
		// twice with one key returns the input.
		for (int n = 0, i = 0, j = 0; n < data.length; n++) {
			i = (i + 1) & 0xFF;
			j = (j + s[i]) & 0xFF;
			int t = s[i];
			s[i] = s[j];
			s[j] = t;
			out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xFF]);
		}
		return out;
	}
}
