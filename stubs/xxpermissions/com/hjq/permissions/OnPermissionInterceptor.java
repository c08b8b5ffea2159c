// Stand-in for XXPermissions (not served by any registry): the app's step before a permission request.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {
    /** Asks the platform for the permissions; an app's interceptor may show its reason first. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        XXPermissions.requestNow(activity, allPermissions, callback);
    }
}
