package com.ralverel.gjx.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The colour choice of the image tools: a list of named colours; the chosen one is painted on the paired
 * card and handed to the listener.
 */
public class ColorDialog {

	public interface OnColorListener {
		void onColor(int color);
	}

	public static final String[] NAMES = {"黑色", "白色", "红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "粉色", "灰色"};
	public static final int[] COLORS = {0xFF000000, 0xFFFFFFFF, 0xFFFF0000, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF9E9E9E};

	public static void show(Context context, MaterialCardView colorCard, OnColorListener listener) {
		CharSequence[] items = new CharSequence[NAMES.length];
		for (int i = 0; i < NAMES.length; i++) {
			// a coloured dot before each name
			SpannableString item = new SpannableString("●  " + NAMES[i]);
			item.setSpan(new ForegroundColorSpan(COLORS[i]), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			items[i] = item;
		}
		new MaterialAlertDialogBuilder(context)
				.setTitle("选择颜色")
				.setItems(items, (dialog, which) -> {
					colorCard.setCardBackgroundColor(COLORS[which]);
					listener.onColor(COLORS[which]);
				})
				.show();
	}
}
