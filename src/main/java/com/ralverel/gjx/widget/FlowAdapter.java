package com.ralverel.gjx.widget;

import android.view.View;

import java.util.List;

/**
 * Supplies the item views of an AutoFlowLayout, one per element of the list.
 */
public abstract class FlowAdapter<T> {
    private final List<T> datas;

    public FlowAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public abstract View getView(int position);
}
