/*
 * Binds the views of a CstActivity layout to the activity's fields and later clears them.
 * Construction finds each of eight views by id under the source view, which defaults to the
 * window's decor view, and writes it into the target's field. unbind() nulls the same fields and
 * the held target, and may run only once per binding.
 */
package com.ralverel.gjx.activity.cst;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.gjx.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class CstActivity_ViewBinding implements Unbinder {
  private CstActivity target;

  public CstActivity_ViewBinding(CstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CstActivity_ViewBinding(CstActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.saved = Utils.findRequiredViewAsType(source, R.id.saved, "field 'saved'", MaterialCardView.class);
    target.ys = Utils.findRequiredViewAsType(source, R.id.ys, "field 'ys'", MaterialCardView.class);
    target.ys1 = Utils.findRequiredViewAsType(source, R.id.ys1, "field 'ys1'", MaterialCardView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // Both seek bars must be DiscreteSeekBar widgets in the layout, or the typed lookup throws.
    target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'", DiscreteSeekBar.class);
    target.seekbar2 = Utils.findRequiredViewAsType(source, R.id.seekbar2, "field 'seekbar2'", DiscreteSeekBar.class);
  }

  @Override
  public void unbind() {
    CstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind call hit the null check and throw.
    this.target = null;

    target.root = null;
    target.fanhui = null;
    target.saved = null;
    target.ys = null;
    target.ys1 = null;
    target.img = null;
    target.seekbar1 = null;
    target.seekbar2 = null;
  }
}
