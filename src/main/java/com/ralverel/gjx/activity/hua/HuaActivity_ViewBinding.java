/*
 * Looks up each view of HuaActivity's layout by id and stores it in the matching activity field,
 * then clears those fields again on unbind. The binding must be built once the activity's content
 * is set, because every lookup is required and fails when a view is absent or of another type.
 * After unbind the binder holds no target, so a second unbind throws.
 */
package com.ralverel.gjx.activity.hua;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.gjx.R;
import com.ralverel.gjx.widget.PaletteView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class HuaActivity_ViewBinding implements Unbinder {
  private HuaActivity target;

  /**
   * Searches the whole window through its decor view, so the layout has to be in place before this
   * runs.
   */
  public HuaActivity_ViewBinding(HuaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuaActivity_ViewBinding(HuaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the named class;
    // the quoted text names the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", MaterialCardView.class);
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", MaterialCardView.class);
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", MaterialCardView.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card2, "field 'card2'", MaterialCardView.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", MaterialCardView.class);
    target.card4 = Utils.findRequiredViewAsType(source, R.id.card4, "field 'card4'", MaterialCardView.class);
    target.card5 = Utils.findRequiredViewAsType(source, R.id.card5, "field 'card5'", MaterialCardView.class);
    target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", MaterialCardView.class);
    target.color1 = Utils.findRequiredViewAsType(source, R.id.color1, "field 'color1'", MaterialCardView.class);
    target.paletteView = Utils.findRequiredViewAsType(source, R.id.paletteView, "field 'paletteView'", PaletteView.class);
    target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'", DiscreteSeekBar.class);
  }

  @Override
  public void unbind() {
    HuaActivity target = this.target;
    // Clearing target first means unbind works only once; the nulls below drop the activity's
    // references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.fanhui = null;
    target.setting = null;
    target.set = null;
    target.card1 = null;
    target.card2 = null;
    target.card3 = null;
    target.card4 = null;
    target.card5 = null;
    target.color = null;
    target.color1 = null;
    target.paletteView = null;
    target.seekbar1 = null;
  }
}
