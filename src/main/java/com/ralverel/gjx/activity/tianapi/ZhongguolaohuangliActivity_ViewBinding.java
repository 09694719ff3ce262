/*
 * Assigns the ten views that ZhongguolaohuangliActivity declares with BindView by looking each id
 * up under a root view, and nulls them again on unbind. Construction must come before the
 * activity's listeners touch any field, and unbind may be called only once per instance.
 */
package com.ralverel.gjx.activity.tianapi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;

public class ZhongguolaohuangliActivity_ViewBinding implements Unbinder {
    private ZhongguolaohuangliActivity target;

    /**
     * Uses the decor view as the lookup root, which only works once setContentView has attached
     * the layout.
     */
    public ZhongguolaohuangliActivity_ViewBinding(ZhongguolaohuangliActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of another type throws at once, with a message naming the field,
     * instead of leaving a null field that fails later.
     */
    public ZhongguolaohuangliActivity_ViewBinding(ZhongguolaohuangliActivity target, View source) {
        this.target = target;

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
    }

    @Override
    public void unbind() {
        ZhongguolaohuangliActivity target = this.target;
        // target is nulled on the first unbind, so calling it twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the views, so the activity no longer references them
        // after unbinding.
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
    }
}
