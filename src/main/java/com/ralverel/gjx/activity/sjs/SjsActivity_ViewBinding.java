/*
 * Connects the views of an SjsActivity's layout to that activity's fields by looking each one up
 * by id in a source view, and later releases them. A binding holds its activity from construction
 * until unbind is called. After unbind, all ten view fields on the activity are null, and any
 * further unbind call throws.
 */
package com.ralverel.gjx.activity.sjs;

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

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SjsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private SjsActivity target;

  public SjsActivity_ViewBinding(SjsActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SjsActivity_ViewBinding(SjsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted text names the field in that error. A failure partway leaves the earlier
    // fields assigned.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.textInputLayout1 = Utils.findRequiredViewAsType(source, R.id.textInputLayout1, "field 'textInputLayout1'", TextInputLayout.class);
    target.textInputEditText1 = Utils.findRequiredViewAsType(source, R.id.textInputEditText1, "field 'textInputEditText1'", TextInputEditText.class);
    target.textInputLayout2 = Utils.findRequiredViewAsType(source, R.id.textInputLayout2, "field 'textInputLayout2'", TextInputLayout.class);
    target.textInputEditText2 = Utils.findRequiredViewAsType(source, R.id.textInputEditText2, "field 'textInputEditText2'", TextInputEditText.class);
    target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'", DiscreteSeekBar.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MaterialButton.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MaterialButton.class);
    target.flow1 = Utils.findRequiredViewAsType(source, R.id.flow1, "field 'flow1'", AutoFlowLayout.class);
  }

  @Override
  public void unbind() {
    SjsActivity target = this.target;
    // Because this.target is cleared before the fields are, a second unbind stops here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference means the activity no longer holds its views once unbinding is done.
    target.root = null;
    target.fanhui = null;
    target.textInputLayout1 = null;
    target.textInputEditText1 = null;
    target.textInputLayout2 = null;
    target.textInputEditText2 = null;
    target.seekbar1 = null;
    target.button1 = null;
    target.button2 = null;
    target.flow1 = null;
  }
}
