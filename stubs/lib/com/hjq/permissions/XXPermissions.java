// Stand-in for com.hjq.permissions.XXPermissions (library not served on Maven Central): checks the asked
// permissions; missing ones are asked from the system (runtime dialog, or for MANAGE_EXTERNAL_STORAGE on
// Android 11+ the all-files-access settings page), then the callback hears which were granted.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        // Nothing here checks that the permissions are declared in the manifest; the real
        // XXPermissions checks this in debuggable builds and throws when one is missing.
        if (denied(activity, permissions).isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName()).commitNow();
        fragment.ask();
    }

    /** Opens the settings page where the user can grant the given permissions. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = isSpecial(permissions)
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** MANAGE_EXTERNAL_STORAGE is granted on a settings page from Android 11 on, not by a dialog. */
    private static boolean isSpecial(List<String> permissions) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Below Android 11, all-files access is the two storage permissions. */
    private static List<String> runtimeForm(List<String> permissions) {
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                runtime.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                runtime.add(permission);
            }
        }
        return runtime;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The same check as isExternalStorageManager(), on the primary external storage it names.
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        for (String p : runtimeForm(Collections.singletonList(permission))) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Headless fragment that asks the system and waits for the answer. */
    public static class RequestFragment extends Fragment {
        List<String> permissions;
        OnPermissionCallback callback;

        void ask() {
            List<String> missing = denied(requireContext(), permissions);
            if (!isSpecial(missing)) {
                requestPermissions(runtimeForm(missing).toArray(new String[0]), 2);
                return;
            }
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName())), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            finish(false);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            boolean never = false;
            for (int i = 0; i < asked.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(asked[i])) {
                    never = true;
                }
            }
            finish(never);
        }

        private void finish(boolean never) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null || permissions == null || getContext() == null) {
                return;
            }
            List<String> denied = denied(getContext(), permissions);
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(denied);
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
                return;
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            callback.onDenied(denied, never);
        }
    }
}
