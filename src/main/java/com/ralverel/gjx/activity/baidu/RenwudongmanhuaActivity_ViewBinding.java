/*
 * Binds each view field of RenwudongmanhuaActivity to the view with the matching id and clears
 * those fields again on unbind.
 */
package com.ralverel.gjx.activity.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.gjx.R;

import org.angmarch.views.NiceSpinner;

public class RenwudongmanhuaActivity_ViewBinding implements Unbinder {
  private RenwudongmanhuaActivity target;

  public RenwudongmanhuaActivity_ViewBinding(RenwudongmanhuaActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RenwudongmanhuaActivity_ViewBinding(RenwudongmanhuaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MaterialButton.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MaterialButton.class);
    target.nice_spinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'nice_spinner'", NiceSpinner.class);
  }

  @Override
  public void unbind() {
    RenwudongmanhuaActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.fanhui = null;
    target.img = null;
    target.button1 = null;
    target.button2 = null;
    target.nice_spinner = null;
  }
}
