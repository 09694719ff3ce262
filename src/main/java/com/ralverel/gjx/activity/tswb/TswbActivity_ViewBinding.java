/*
 * Binds the views of an inflated layout to fields of a TswbActivity and later releases them. The
 * constructor finds each view by resource id under a source view and assigns it to a field of the
 * activity. unbind nulls those same fields and can run only once per binding object.
 */
package com.ralverel.gjx.activity.tswb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;

public class TswbActivity_ViewBinding implements Unbinder {
    private TswbActivity target;

    public TswbActivity_ViewBinding(TswbActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TswbActivity_ViewBinding(TswbActivity target, View source) {
        this.target = target;

        // Throws if the id is missing under the source or the view has another type; the quoted
        // text names the field in that error.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
        target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
        target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
        target.textInputLayout1 = Utils.findRequiredViewAsType(source, R.id.textInputLayout1, "field 'textInputLayout1'", TextInputLayout.class);
        // The view behind this id must be a MaterialAutoCompleteTextView, because the type is
        // checked here at bind time.
        target.textInputEditText1 = Utils.findRequiredViewAsType(source, R.id.textInputEditText1, "field 'textInputEditText1'", MaterialAutoCompleteTextView.class);
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MaterialButton.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MaterialButton.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", AutoCompleteTextView.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", MaterialCardView.class);
        target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", MaterialCardView.class);
    }

    @Override
    public void unbind() {
        TswbActivity target = this.target;
        // A null target marks a binding that was already cleared, so a second unbind fails here
        // instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field lets the views be freed while the activity lives on; the fields read
        // as null afterwards.
        target.root = null;
        target.fanhui = null;
        target.textInputLayout = null;
        target.textInputEditText = null;
        target.textInputLayout1 = null;
        target.textInputEditText1 = null;
        target.button1 = null;
        target.button2 = null;
        target.textView = null;
        target.card = null;
        target.card3 = null;
    }
}
