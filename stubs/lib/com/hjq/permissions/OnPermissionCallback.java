// Stand-in for com.hjq.permissions.OnPermissionCallback of XXPermissions (library not served on Maven Central).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the system will not ask again, only its settings page can grant them. */
    void onDenied(List<String> permissions, boolean never);
}
