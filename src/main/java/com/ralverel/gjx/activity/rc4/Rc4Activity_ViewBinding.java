/*
 * Looks up eleven views of an Rc4Activity by id, stores them in its fields, and nulls all of them
 * on unbind. The views are found under either an explicit source view or the activity window's
 * decor view. Each lookup fails if the id is missing or the view has the wrong class. The binding
 * keeps the activity only until unbind, which may run once.
 */
package com.ralverel.gjx.activity.rc4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.gjx.R;

public class Rc4Activity_ViewBinding implements Unbinder {
    private Rc4Activity target;

    public Rc4Activity_ViewBinding(Rc4Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in field order, so the first missing or mistyped view aborts the constructor and
     * leaves the earlier fields already assigned.
     */
    public Rc4Activity_ViewBinding(Rc4Activity target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", MaterialCardView.class);
        target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
        target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
        target.textInputLayout1 = Utils.findRequiredViewAsType(source, R.id.textInputLayout1, "field 'textInputLayout1'", TextInputLayout.class);
        target.textInputEditText1 = Utils.findRequiredViewAsType(source, R.id.textInputEditText1, "field 'textInputEditText1'", TextInputEditText.class);
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MaterialButton.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MaterialButton.class);
        // The field is typed AutoCompleteTextView, so the view with this id must be that class or
        // a subclass.
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", AutoCompleteTextView.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", MaterialCardView.class);
        target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", MaterialCardView.class);
    }

    @Override
    public void unbind() {
        Rc4Activity target = this.target;
        // A second unbind throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here so the activity stops holding its
        // views; a field added to one list must be added to the other.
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
