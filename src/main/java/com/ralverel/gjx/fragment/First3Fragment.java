/*
 * Shows the fragment_first3 layout and holds no state; newInstance is a plain factory around the
 * empty constructor.
 */
package com.ralverel.gjx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralverel.gjx.R;

public class First3Fragment extends Fragment {

    public First3Fragment() {

    }


    public static First3Fragment newInstance() {
        return new First3Fragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false for attachToRoot leaves it to the fragment manager to add this view to its
        // container.
        return inflater.inflate(R.layout.fragment_first3, container, false);
    }

}
