/*
 * Shows the fragment_first4 layout and uses button1 to ask, through XXPermissions, for the
 * all-files-access permission. Once every requested permission is granted, the button is
 * relabelled and its click listener is replaced, so the next tap opens MainActivity instead of
 * asking again. If the denial is permanent, the app's permission settings screen is opened
 * instead.
 */
package com.ralverel.gjx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ralverel.gjx.MainActivity;
import com.ralverel.gjx.R;

import java.util.List;

public class First4Fragment extends Fragment {

    public First4Fragment() {

    }

    MaterialButton button1;

    public static First4Fragment newInstance() {
        return new First4Fragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_first4, container, false);
        // The first listener starts the permission request, and the grant callback later replaces
        // it.
        button1 = root.findViewById(R.id.button1);
        button1.setOnClickListener(v -> {
            XXPermissions.with(this)
                    // 申请所有文件访问权限
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // With only part of the permissions granted, the button keeps its
                            // first listener, so tapping it again repeats the request.
                            if (all) {
                                button1.setText("开始使用");
                                // Replacing the listener means later taps go straight to
                                // MainActivity without asking for the permission again.
                                button1.setOnClickListener(v -> {
                                    startActivity(new Intent(getContext(), MainActivity.class));
                                });
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Only a permanent denial opens the settings screen. An ordinary
                            // denial does nothing, and the user can tap again to ask.
                            if (never) {
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            }
                        }
                    });
        });
        return root;
    }

}
