/*
 * Connects each @BindView field of FanActivity to the view with the matching id. unbind later sets
 * those fields back to null. The constructor fills every field in one pass. unbind may run only
 * once, because the cleared target field marks that the bindings are gone.
 */
package com.ralverel.gjx.activity.fan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;
import com.ralverel.gjx.widget.AutoFlowLayout;

public class FanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are bound, and becomes null once unbind has run.
   */
  private FanActivity target;

  /**
   * Looks the views up under the window's decor view, which contains the layout that
   * setContentView installed.
   */
  public FanActivity_ViewBinding(FanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the id to be present under source and to have the stated type. The text
   * argument names the field, so a failed lookup can report which binding was at fault.
   */
  public FanActivity_ViewBinding(FanActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", MaterialButton.class);
    target.card11 = Utils.findRequiredViewAsType(source, R.id.card11, "field 'card11'", MaterialCardView.class);
    target.card1_end = Utils.findRequiredViewAsType(source, R.id.card1_end, "field 'card1_end'", LinearLayout.class);
    target.flow1 = Utils.findRequiredViewAsType(source, R.id.flow1, "field 'flow1'", AutoFlowLayout.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card2, "field 'card2'", MaterialButton.class);
    target.card22 = Utils.findRequiredViewAsType(source, R.id.card22, "field 'card22'", MaterialCardView.class);
    target.card2_end = Utils.findRequiredViewAsType(source, R.id.card2_end, "field 'card2_end'", LinearLayout.class);
    target.flow2 = Utils.findRequiredViewAsType(source, R.id.flow2, "field 'flow2'", AutoFlowLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", AutoCompleteTextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", MaterialCardView.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", MaterialCardView.class);
    target.card4 = Utils.findRequiredViewAsType(source, R.id.card4, "field 'card4'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    FanActivity target = this.target;
    // A second call to unbind ends here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so that the check above catches a later call.
    this.target = null;

    // Dropping these references stops the activity from holding on to its views after unbinding.
    // Listeners that read these fields after this point see null.
    target.root = null;
    target.fanhui = null;
    target.card1 = null;
    target.card11 = null;
    target.card1_end = null;
    target.flow1 = null;
    target.card2 = null;
    target.card22 = null;
    target.card2_end = null;
    target.flow2 = null;
    target.fab = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.textView = null;
    target.card = null;
    target.card3 = null;
    target.card4 = null;
  }
}
