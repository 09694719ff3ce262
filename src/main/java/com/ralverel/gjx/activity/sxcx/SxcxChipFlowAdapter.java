/*
 * Builds one chip per meaning for the flow layout. Long-pressing a chip copies its text to the
 * clipboard and shows a confirmation alert.
 */
package com.ralverel.gjx.activity.sxcx;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.ralverel.gjx.R;
import com.ralverel.gjx.widget.FlowAdapter;
import com.tapadoo.alerter.Alerter;

import java.util.List;

class SxcxChipFlowAdapter extends FlowAdapter {
    final SxcxActivity activity;
    final String[] data;
    /**
     * datas goes to FlowAdapter and data supplies the chip texts; SxcxResponseListener passes the
     * same meanings as a list and as an array, so a position indexes both alike.
     */
    SxcxChipFlowAdapter(SxcxActivity activity, List datas, String[] data) {
        super(datas);
        this.activity=activity;
        this.data=data;
    }

    @Override
    public View getView(int position) {
        View view = View.inflate(activity, R.layout.item_jz, null);
        Chip chip = view.findViewById(R.id.chip);
        chip.setText(data[position]);
        chip
                .setOnLongClickListener(v -> {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("clipboard", data[position]));
                    Alerter.create((Activity) v.getContext())
                            .setTitle("复制成功")
                            .setText("已将内容复制到剪切板")
                            .setBackgroundColorInt(activity.getResources().getColor(R.color.success))
                            .show();
                    // Returning false leaves the long click unconsumed, so other handlers of the
                    // event still run.
                    return false;
                });
        return view;
    }
}
