// Stand-in for XXPermissions (not served by any registry): asks the platform once the app's own step
// (an interceptor's dialog) is done.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public final class PermissionFragment {
    private PermissionFragment() {
    }

    public static void launch(Activity activity, List<String> permissions, OnPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        XXPermissions.requestNow(activity, permissions, callback);
    }
}
