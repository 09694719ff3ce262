/*
 * Connects a DspActivity's view fields to the views of its layout and later disconnects them. The
 * constructor looks up each field's view by id under a source view and assigns it to the target.
 * unbind then sets the same fields back to null and drops the target, so it can run only once.
 */
package com.ralverel.gjx.activity.dsp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;

public class DspActivity_ViewBinding implements Unbinder {
  private DspActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs, or the lookups below find nothing.
   */
  public DspActivity_ViewBinding(DspActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DspActivity_ViewBinding(DspActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.sp_card = Utils.findRequiredViewAsType(source, R.id.sp_card, "field 'sp_card'", MaterialCardView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", MaterialCardView.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MaterialButton.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MaterialButton.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", AutoCompleteTextView.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", MaterialCardView.class);
    target.card4 = Utils.findRequiredViewAsType(source, R.id.card4, "field 'card4'", MaterialCardView.class);
    target.card5 = Utils.findRequiredViewAsType(source, R.id.card5, "field 'card5'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind call hit the null check and throw instead
    // of running twice.
    DspActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.fanhui = null;
    target.sp_card = null;
    target.card = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.button1 = null;
    target.button2 = null;
    target.videoView = null;
    target.textView = null;
    target.card3 = null;
    target.card4 = null;
    target.card5 = null;
  }
}
