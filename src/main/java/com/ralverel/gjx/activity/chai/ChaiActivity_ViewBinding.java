/*
 * Binds the views of a ChaiActivity layout to the activity's fields and later clears them. A
 * constructor looks up each view by resource id under a source view, by default the window's decor
 * view, and stores it, cast to the declared type, in the matching field of the target. unbind()
 * then sets those same nine fields and the held target to null, so each binding can be cleared
 * only once.
 */
package com.ralverel.gjx.activity.chai;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;

public class ChaiActivity_ViewBinding implements Unbinder {
  private ChaiActivity target;

  /**
   * The decor view is the search root here, so the activity's content view must already be set
   * when this constructor runs.
   */
  public ChaiActivity_ViewBinding(ChaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChaiActivity_ViewBinding(ChaiActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent under source or the
    // view has another type, so the layout must contain all nine ids.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MaterialButton.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MaterialButton.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", AutoCompleteTextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", MaterialCardView.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    ChaiActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.fanhui = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.button1 = null;
    target.button2 = null;
    target.textView = null;
    target.card = null;
    target.card3 = null;
  }
}
