/*
 * Binds a RulerActivity's rulerView field to the RulerView with that id and clears it on unbind.
 * Without an explicit source view, the activity window's decor view is searched.
 */
package com.ralverel.gjx.activity.ruler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralverel.gjx.R;
import com.ralverel.gjx.widget.RulerView;

public class RulerActivity_ViewBinding implements Unbinder {
    private RulerActivity target;

    public RulerActivity_ViewBinding(RulerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RulerActivity_ViewBinding(RulerActivity target, View source) {
        this.target = target;

        target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    }

    @Override
    public void unbind() {
        RulerActivity target = this.target;
        // A repeated unbind throws because the first call already dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rulerView = null;
    }
}
