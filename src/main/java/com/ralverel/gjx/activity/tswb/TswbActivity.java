/*
 * Converts typed text into one of four styles picked from a drop-down and shows it in a card;
 * tapping the card copies the result to the clipboard. button2 checks for text, reveals the card
 * and runs the static convert, using the drop-down's current text as the style. button1 empties
 * both the input and the result and hides the card again.
 */
package com.ralverel.gjx.activity.tswb;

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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.tapadoo.alerter.Alerter;

/**
 * 特殊文字: button2 turns the text into the style chosen in the drop-down (删除线, 下划线, 倒序,
 * 全角), button1 clears; the result card can be copied.
 */
public class TswbActivity extends AppCompatActivity {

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
	MaterialAutoCompleteTextView textInputEditText1;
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

	/**
	 * Drop-down entries; convert matches on these exact strings.
	 */
	private static final String[] STYLES = {"删除线", "下划线", "倒序", "全角"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tswb);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
		fanhui.setOnClickListener(view -> onBackPressed());
		textInputEditText1.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, STYLES));
		// Passing false turns off filtering, so setting the first style as the default still
		// leaves all four entries in the list.
		textInputEditText1.setText(STYLES[0], false);
		textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Any edit clears the empty-text error that button2 sets.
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
			textInputEditText.setText("");
			textView.setText("");
			card.setVisibility(View.GONE);
		});
		button2.setOnClickListener(view -> {
			// The text is read untrimmed, so spaces count as input and are converted too.
			String text = textInputEditText.getText().toString();
			if (TextUtils.isEmpty(text)) {
				textInputLayout.setError("请输入文本内容");
				textInputLayout.setErrorEnabled(true);
			} else {
				TransitionManager.beginDelayedTransition(root, new AutoTransition());
				card.setVisibility(View.VISIBLE);
				textView.setText(convert(text, textInputEditText1.getText().toString()));
			}
		});
		card3.setOnClickListener(view -> {
			ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the converted result shown in textView, not the input.
			ClipData clip = ClipData.newPlainText("clipboard", textView.getText().toString());
			clipboard.setPrimaryClip(clip);
			Alerter.create((Activity) view.getContext())
				.setTitle("复制成功")
				.setText("已成功将内容复制到剪切板")
				.setBackgroundColorInt(getResources().getColor(R.color.success))
				.show();
		});
	}

	private static String convert(String text, String style) {
		StringBuilder sb = new StringBuilder();
		switch (style) {
			case "倒序":
				// StringBuilder.reverse keeps surrogate pairs in order, so characters outside the
				// BMP survive reversal.
				return sb.append(text).reverse().toString();
			case "全角":
				for (char c : text.toCharArray()) {
					// A space becomes the ideographic space U+3000. Printable ASCII from '!' to
					// '~' moves up by 0xFEE0 to its full-width form, so 'A' (0x41) becomes U+FF21.
					// Any other character is copied unchanged.
					sb.append(c == ' ' ? '\u3000' : c > ' ' && c < 0x7F ? (char) (c + 0xFEE0) : c);
				}
				return sb.toString();
			// Any style other than 倒序 and 全角 ends up here, including text typed into the drop-down
			// by hand. Only an exact 下划线 gets U+0332; every other style gets U+0336.
			default:
				// 删除线 / 下划线: a combining long stroke or low line after every character
				char mark = "下划线".equals(style) ? '\u0332' : '\u0336';
				for (int i = 0; i < text.length(); i++) {
					sb.append(text.charAt(i));
					// No mark is added after a high surrogate, so the mark follows the low
					// surrogate and the pair stays together.
					if (!Character.isHighSurrogate(text.charAt(i))) {
						sb.append(mark);
					}
				}
				return sb.toString();
		}
	}
}
