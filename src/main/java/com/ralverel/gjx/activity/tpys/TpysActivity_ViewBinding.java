/*
 * Looks up ten views in a TpysActivity's layout and stores them in the activity's fields,
 * including two images, two text views, a seek bar and two buttons. The constructor binds
 * everything in one pass over a single source view. Unbind later nulls each field and the held
 * activity, and it is allowed once per instance.
 */
package com.ralverel.gjx.activity.tpys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.gjx.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TpysActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks cleared bindings and is what unbind checks.
     */
    private TpysActivity target;

    public TpysActivity_ViewBinding(TpysActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TpysActivity_ViewBinding(TpysActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this throw, and the quoted field name
        // appears in the message.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MaterialButton.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MaterialButton.class);
        // The field linear is filled from the view with id image, so the layout must hold a
        // LinearLayout under that id.
        target.linear = Utils.findRequiredViewAsType(source, R.id.image, "field 'linear'", LinearLayout.class);
        target.tp1 = Utils.findRequiredViewAsType(source, R.id.tp1, "field 'tp1'", ImageView.class);
        target.tp2 = Utils.findRequiredViewAsType(source, R.id.tp2, "field 'tp2'", ImageView.class);
        target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'", DiscreteSeekBar.class);
        target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
        target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    }

    @Override
    public void unbind() {
        TpysActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the held activity first means any later unbind call fails the null check above.
        this.target = null;

        // Releases the activity's references to its views, so none of these fields may be used
        // after unbind.
        target.root = null;
        target.fanhui = null;
        target.button1 = null;
        target.button2 = null;
        target.linear = null;
        target.tp1 = null;
        target.tp2 = null;
        target.seekbar1 = null;
        target.txt1 = null;
        target.txt2 = null;
    }
}
