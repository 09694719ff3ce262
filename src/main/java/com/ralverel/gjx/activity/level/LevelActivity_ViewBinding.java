/*
 * Binds a LevelActivity's single fanhui card from its view tree and nulls it on unbind, which
 * throws if called twice.
 */
package com.ralverel.gjx.activity.level;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.gjx.R;

public class LevelActivity_ViewBinding implements Unbinder {
  private LevelActivity target;

  /**
   * Looks in the window's decor view, so the content view must already be set.
   */
  public LevelActivity_ViewBinding(LevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LevelActivity_ViewBinding(LevelActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    LevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
  }
}
