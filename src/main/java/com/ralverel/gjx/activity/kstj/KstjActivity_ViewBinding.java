/*
 * Finds seven views in a KstjActivity's view tree by resource id, stores each in the matching
 * activity field, and sets those fields back to null on unbind. Each binding holds its target
 * until unbind, and unbind can succeed only once.
 */
package com.ralverel.gjx.activity.kstj;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;

public class KstjActivity_ViewBinding implements Unbinder {
  private KstjActivity target;

  /**
   * With no explicit source, lookups search the window's decor view, so the activity's content
   * view must already be set.
   */
  public KstjActivity_ViewBinding(KstjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KstjActivity_ViewBinding(KstjActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist with the given type; the quoted text names the field in
    // the error raised otherwise.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MaterialButton.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MaterialButton.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KstjActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.fanhui = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.button1 = null;
    target.button2 = null;
    target.rv = null;
  }
}
