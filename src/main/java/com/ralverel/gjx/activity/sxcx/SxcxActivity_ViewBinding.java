/*
 * Fills the @BindView fields of SxcxActivity from its view tree and clears them again;
 * ButterKnife.bind(this) in onCreate creates it by class name. Every lookup is required and typed,
 * so a missing id or a view of another class makes binding fail at once instead of leaving a null
 * field.
 */
package com.ralverel.gjx.activity.sxcx;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;
import com.ralverel.gjx.widget.AutoFlowLayout;

public class SxcxActivity_ViewBinding implements Unbinder {
  private SxcxActivity target;

  public SxcxActivity_ViewBinding(SxcxActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SxcxActivity_ViewBinding(SxcxActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MaterialButton.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MaterialButton.class);
    target.flow1 = Utils.findRequiredViewAsType(source, R.id.flow1, "field 'flow1'", AutoFlowLayout.class);
  }

  @Override
  public void unbind() {
    SxcxActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.fanhui = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.button1 = null;
    target.button2 = null;
    target.flow1 = null;
  }
}
