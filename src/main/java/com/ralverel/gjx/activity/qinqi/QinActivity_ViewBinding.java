/*
 * Connects QinActivity's fanhui card to the view with that id and clears it again on unbind. The
 * one-argument constructor searches the activity window's decor view, so the layout holding that
 * id must already be in the window.
 */
package com.ralverel.gjx.activity.qinqi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.gjx.R;

public class QinActivity_ViewBinding implements Unbinder {
    private QinActivity target;

    public QinActivity_ViewBinding(QinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QinActivity_ViewBinding(QinActivity target, View source) {
        this.target = target;

        target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    }

    @Override
    public void unbind() {
        QinActivity target = this.target;
        // Nulling target below makes a second unbind throw here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fanhui = null;
    }
}
