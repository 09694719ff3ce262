/*
 * Builds a relation path one button press at a time and looks the whole path up in a table read
 * from a raw text resource. The chain StringBuilder holds one code character per step. It is the
 * state shared by the relation buttons, the back and clear buttons and the equals button. update
 * redraws the readable path after every change.
 */
package com.ralverel.gjx.activity.qinqi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 亲戚计算: the relation buttons build a chain from "我" (父 then 母 reads 我的爸爸的妈妈), and "="
 * looks the chain up in the relation table res/raw/qinqi.txt (lines "父母=奶奶").
 */
public class QinActivity extends AppCompatActivity {

	@BindView(R.id.fanhui)
	MaterialCardView fanhui;

	/**
	 * Index i of CODES, NAMES and BUTTONS describes the same relation, so the three must stay in
	 * the same order.
	 */
	private static final String CODES = "父母兄弟姐妹夫妻儿女";
	private static final String[] NAMES = {"爸爸", "妈妈", "哥哥", "弟弟", "姐姐", "妹妹", "老公", "老婆", "儿子", "女儿"};
	private static final int[] BUTTONS = {R.id.qin_f, R.id.qin_m, R.id.qin_x, R.id.qin_d, R.id.qin_j,
			R.id.qin_mei, R.id.qin_fu, R.id.qin_q, R.id.qin_e, R.id.qin_n};
	private final Map<String, String> table = new HashMap<>();
	private final StringBuilder chain = new StringBuilder();
	private TextView tvChain;
	private TextView tvResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qin);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
		fanhui.setOnClickListener(view -> onBackPressed());
		tvChain = findViewById(R.id.tv_chain);
		tvResult = findViewById(R.id.tv_result);
		loadTable();
		for (int i = 0; i < BUTTONS.length; i++) {
			final char code = CODES.charAt(i);
			findViewById(BUTTONS[i]).setOnClickListener(view -> {
				chain.append(code);
				update();
			});
		}
		findViewById(R.id.qin_back).setOnClickListener(view -> {
			// Back on an empty chain does nothing but redraw.
			if (chain.length() > 0) {
				chain.setLength(chain.length() - 1);
			}
			update();
		});
		findViewById(R.id.qin_clear).setOnClickListener(view -> {
			chain.setLength(0);
			update();
		});
		findViewById(R.id.qin_eq).setOnClickListener(view -> {
			if (chain.length() == 0) {
				tvResult.setText("我");
			} else {
				// The key is the raw code string, e.g. 父母, which must match a left-hand side in
				// the table exactly.
				String title = table.get(chain.toString());
				tvResult.setText(title != null ? title : "关系表中没有这个关系");
			}
		});
	}

	/** Shows the chain as 我的爸爸的妈妈 and clears the last result. */
	private void update() {
		StringBuilder text = new StringBuilder("我");
		for (int i = 0; i < chain.length(); i++) {
			text.append("的").append(NAMES[CODES.indexOf(chain.charAt(i))]);
		}
		tvChain.setText(text);
		tvResult.setText("");
	}

	/**
	 * Runs once from onCreate. It skips lines starting with # and lines whose '=' is missing or
	 * first, trims both sides, and lets a later duplicate key overwrite an earlier one. An
	 * IOException keeps whatever was read before it.
	 */
	private void loadTable() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				getResources().openRawResource(R.raw.qinqi), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				int eq = line.indexOf('=');
				if (!line.startsWith("#") && eq > 0) {
					table.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
