/*
 * Connects TxCommonActivity's @BindView fields to the views in its layout, and clears them again
 * afterwards. The one-argument constructor, which ButterKnife.bind(this) uses for an activity,
 * searches the window's decor view; the two-argument form accepts any view tree. Every lookup is
 * required, so a missing id or a view of a different type fails during binding. The layout must
 * therefore contain all eleven views, tv_title included. unbind nulls the same eleven fields and
 * may be called only once.
 */
package com.ralverel.gjx.activity.tianapi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;

public class TxCommonActivity_ViewBinding implements Unbinder {
  /**
   * The target reference is kept only so that unbind can reach the activity; it is set to null on
   * the first unbind, which marks the bindings as cleared.
   */
  private TxCommonActivity target;

  public TxCommonActivity_ViewBinding(TxCommonActivity target) {
    // The decor view holds the content set by setContentView, so binding must happen after that
    // call.
    this(target, target.getWindow().getDecorView());
  }

  public TxCommonActivity_ViewBinding(TxCommonActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message if the id is missing or the view has
    // a different type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MaterialButton.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MaterialButton.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", MaterialButtonToggleGroup.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", AutoCompleteTextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", MaterialCardView.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", MaterialCardView.class);
    // tv_title is bound like the others, so the title shown from the Intent extra needs this id in
    // the layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    TxCommonActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.root = null;
    target.fanhui = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.button1 = null;
    target.button2 = null;
    target.toggle = null;
    target.textView = null;
    target.card = null;
    target.card3 = null;
    target.tv_title = null;
  }
}
