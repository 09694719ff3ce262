/*
 * Binds the root and fanhui views of JstcActivity's layout into its fields and sets them back to
 * null on unbind, which may be called only once.
 */
package com.ralverel.gjx.activity.jstc;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.gjx.R;

public class JstcActivity_ViewBinding implements Unbinder {
  private JstcActivity target;

  public JstcActivity_ViewBinding(JstcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JstcActivity_ViewBinding(JstcActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout lacking either id, or holding a view of another type
    // there, fails here.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    JstcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.fanhui = null;
  }
}
