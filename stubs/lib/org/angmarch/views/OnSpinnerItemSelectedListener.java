// Stand-in for org.angmarch.views.OnSpinnerItemSelectedListener of NiceSpinner (library not served on Maven Central).
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
