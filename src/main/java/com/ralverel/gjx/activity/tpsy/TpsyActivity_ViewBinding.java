/*
 * Wires the views of a TpsyActivity layout into that activity's fields and later clears them.
 * Construction looks up thirteen views by resource id and stores each, cast to its widget type, in
 * the matching activity field. unbind() reverses this by setting every one of those fields to
 * null, and it may be called only once per binding.
 */
package com.ralverel.gjx.activity.tpsy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TpsyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). Null afterwards, which marks the bindings as already
   * cleared.
   */
  private TpsyActivity target;

  public TpsyActivity_ViewBinding(TpsyActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // set; otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public TpsyActivity_ViewBinding(TpsyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.xztp = Utils.findRequiredViewAsType(source, R.id.xztp, "field 'xztp'", MaterialButton.class);
    target.saved = Utils.findRequiredViewAsType(source, R.id.saved, "field 'saved'", MaterialCardView.class);
    target.ys = Utils.findRequiredViewAsType(source, R.id.ys, "field 'ys'", MaterialCardView.class);
    target.ys1 = Utils.findRequiredViewAsType(source, R.id.ys1, "field 'ys1'", MaterialCardView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", MaterialButtonToggleGroup.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'", DiscreteSeekBar.class);
    target.seekbar2 = Utils.findRequiredViewAsType(source, R.id.seekbar2, "field 'seekbar2'", DiscreteSeekBar.class);
    target.seekbar3 = Utils.findRequiredViewAsType(source, R.id.seekbar3, "field 'seekbar3'", DiscreteSeekBar.class);
  }

  @Override
  public void unbind() {
    TpsyActivity target = this.target;
    // A second unbind() call finds target null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views from this binding.
    target.root = null;
    target.fanhui = null;
    target.xztp = null;
    target.saved = null;
    target.ys = null;
    target.ys1 = null;
    target.img = null;
    target.toggle = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.seekbar1 = null;
    target.seekbar2 = null;
    target.seekbar3 = null;
  }
}
