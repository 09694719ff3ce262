/*
 * Binds six views of an SjywActivity's layout to its fields by id and releases them again in
 * unbind. It follows the same one-shot lifecycle as the other binding: construct it once the
 * layout is in place, then unbind it at most once.
 */
package com.ralverel.gjx.activity.sjyw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.gjx.R;

public class SjywActivity_ViewBinding implements Unbinder {
  private SjywActivity target;

  public SjywActivity_ViewBinding(SjywActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SjywActivity_ViewBinding(SjywActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or is of another class, and names the field in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", MaterialCardView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    SjywActivity target = this.target;
    // A second unbind call fails here, because the next line clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.fanhui = null;
    target.set = null;
    target.title = null;
    target.subtitle = null;
    target.content = null;
  }
}
