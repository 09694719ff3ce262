/*
 * Binds views from a layout into the fields of an EwmActivity and later releases them, under
 * ButterKnife's Unbinder contract. The two-argument constructor looks up each view by resource id
 * under a source view and stores it on the activity. Unbind drops the stored activity and nulls
 * every field the constructor set. Construction must come first, and unbind works only once.
 */
package com.ralverel.gjx.activity.ewm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class EwmActivity_ViewBinding implements Unbinder {
  private EwmActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public EwmActivity_ViewBinding(EwmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EwmActivity_ViewBinding(EwmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.logo_card = Utils.findRequiredViewAsType(source, R.id.logo_card, "field 'logo_card'", MaterialCardView.class);
    target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", MaterialCardView.class);
    target.qj = Utils.findRequiredViewAsType(source, R.id.qj, "field 'qj'", MaterialCardView.class);
    target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", MaterialCardView.class);
    target.qj1 = Utils.findRequiredViewAsType(source, R.id.qj1, "field 'qj1'", MaterialCardView.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", MaterialButtonToggleGroup.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'", DiscreteSeekBar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);
    target.xztp = Utils.findRequiredViewAsType(source, R.id.xztp, "field 'xztp'", MaterialButton.class);
    target.tplj = Utils.findRequiredViewAsType(source, R.id.tplj, "field 'tplj'", TextView.class);
  }

  @Override
  public void unbind() {
    EwmActivity target = this.target;
    // A second call throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first means any later unbind call fails at the check
    // above.
    this.target = null;

    // Nulls the same fields the constructor set, so the activity no longer holds these views.
    target.root = null;
    target.fanhui = null;
    target.logo_card = null;
    target.bj = null;
    target.qj = null;
    target.bj1 = null;
    target.qj1 = null;
    target.toggle = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.seekbar1 = null;
    target.fab = null;
    target.xztp = null;
    target.tplj = null;
  }
}
