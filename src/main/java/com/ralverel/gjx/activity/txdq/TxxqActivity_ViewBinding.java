/*
 * Fills four view fields of TxxqActivity from a view tree and later clears them. The constructor
 * looks up each id under the given root view, and unbind releases the fields once.
 */
package com.ralverel.gjx.activity.txdq;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.gjx.R;

public class TxxqActivity_ViewBinding implements Unbinder {
  private TxxqActivity target;

  public TxxqActivity_ViewBinding(TxxqActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TxxqActivity_ViewBinding(TxxqActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    TxxqActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.fanhui = null;
    target.rv = null;
    target.title = null;
  }
}
