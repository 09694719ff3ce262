/*
 * Finds thirteen views in a LedActivity's view tree and assigns them to its fields: several cards,
 * a toggle group, an extended floating action button, a text input with its layout, and two
 * DiscreteSeekBar widgets. unbind nulls the same fields in the same order. A binding may be
 * unbound only once.
 */
package com.ralverel.gjx.activity.led;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class LedActivity_ViewBinding implements Unbinder {
  private LedActivity target;

  /**
   * Searches the window's decor view, so this must run after the activity's content view is set,
   * or the required lookups fail.
   */
  public LedActivity_ViewBinding(LedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LedActivity_ViewBinding(LedActivity target, View source) {
    this.target = target;

    // All lookups are required, and an exception from one stops the constructor midway, so the
    // fields assigned before it keep their values.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.sd = Utils.findRequiredViewAsType(source, R.id.sd, "field 'sd'", MaterialCardView.class);
    target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", MaterialCardView.class);
    target.wz = Utils.findRequiredViewAsType(source, R.id.wz, "field 'wz'", MaterialCardView.class);
    target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", MaterialCardView.class);
    target.wz1 = Utils.findRequiredViewAsType(source, R.id.wz1, "field 'wz1'", MaterialCardView.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", MaterialButtonToggleGroup.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    // The two seek bars come from a third-party widget library, and the layout's views for these
    // ids must be DiscreteSeekBar instances for the cast to succeed.
    target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'", DiscreteSeekBar.class);
    target.seekbar2 = Utils.findRequiredViewAsType(source, R.id.seekbar2, "field 'seekbar2'", DiscreteSeekBar.class);
  }

  @Override
  public void unbind() {
    LedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call throw, rather
    // than silently run again.
    this.target = null;

    // After this, the activity's fields hold no view references, so it must not touch them until
    // it binds again.
    target.root = null;
    target.fanhui = null;
    target.sd = null;
    target.bj = null;
    target.wz = null;
    target.bj1 = null;
    target.wz1 = null;
    target.toggle = null;
    target.fab = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.seekbar1 = null;
    target.seekbar2 = null;
  }
}
