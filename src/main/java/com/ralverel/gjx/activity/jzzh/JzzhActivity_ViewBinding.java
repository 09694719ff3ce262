/*
 * Finds ten views of a JzzhActivity by resource id and stores them in its fields, then sets those
 * fields back to null on unbind. The constructor must run before the activity uses these fields,
 * and unbind works only once per binding.
 */
package com.ralverel.gjx.activity.jzzh;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;

public class JzzhActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; unbind sets it to null, which marks this binding
   * as used.
   */
  private JzzhActivity target;

  public JzzhActivity_ViewBinding(JzzhActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public JzzhActivity_ViewBinding(JzzhActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.textInputLayout1 = Utils.findRequiredViewAsType(source, R.id.textInputLayout1, "field 'textInputLayout1'", TextInputLayout.class);
    target.textInputEditText1 = Utils.findRequiredViewAsType(source, R.id.textInputEditText1, "field 'textInputEditText1'", TextInputEditText.class);
    target.textInputLayout2 = Utils.findRequiredViewAsType(source, R.id.textInputLayout2, "field 'textInputLayout2'", TextInputLayout.class);
    target.textInputEditText2 = Utils.findRequiredViewAsType(source, R.id.textInputEditText2, "field 'textInputEditText2'", TextInputEditText.class);
    target.textInputLayout3 = Utils.findRequiredViewAsType(source, R.id.textInputLayout3, "field 'textInputLayout3'", TextInputLayout.class);
    target.textInputEditText3 = Utils.findRequiredViewAsType(source, R.id.textInputEditText3, "field 'textInputEditText3'", TextInputEditText.class);
    target.textInputLayout4 = Utils.findRequiredViewAsType(source, R.id.textInputLayout4, "field 'textInputLayout4'", TextInputLayout.class);
    target.textInputEditText4 = Utils.findRequiredViewAsType(source, R.id.textInputEditText4, "field 'textInputEditText4'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    JzzhActivity target = this.target;
    // A second unbind call lands here and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity let go of its views.
    target.root = null;
    target.fanhui = null;
    target.textInputLayout1 = null;
    target.textInputEditText1 = null;
    target.textInputLayout2 = null;
    target.textInputEditText2 = null;
    target.textInputLayout3 = null;
    target.textInputEditText3 = null;
    target.textInputLayout4 = null;
    target.textInputEditText4 = null;
  }
}
