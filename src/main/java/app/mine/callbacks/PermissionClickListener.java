/*
 * Click handler for a permission explanation dialog. On click it launches a PermissionFragment
 * request with the stored activity, permissions, interceptor and callback, then dismisses the
 * dialog. The type chosen at construction decides how target is cast: 0 expects a
 * PeopleInfoPermissionInterceptor, and any other value expects an OnPermissionInterceptor.
 */
package app.mine.callbacks;

import android.app.Activity;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.OnPermissionInterceptor;

import java.util.List;

import app.dialog.AlertDialogBuilder;

public final class PermissionClickListener implements View.OnClickListener {

    /**
     * 0 selects the PeopleInfoPermissionInterceptor cast; every other value uses the general
     * interceptor cast.
     */
    public final int type;
    public final Activity activity;
    public final List permissions;
    /**
     * Held as Object so one class serves both interceptor kinds; it must match type, or the cast
     * in onClick throws ClassCastException.
     */
    public final Object target;
    public final OnPermissionCallback callback;
    public final AlertDialogBuilder dialog;
    public PermissionClickListener(Activity activity, List permissions, Object target, OnPermissionCallback callback, AlertDialogBuilder dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.permissions = permissions;
        this.target = target;
        this.callback = callback;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        switch (type) {
            case 0: {
                Activity activity = this.activity;
                List permissions = this.permissions;
                PeopleInfoPermissionInterceptor interceptor = (PeopleInfoPermissionInterceptor) this.target;
                OnPermissionCallback callback = this.callback;
                final AlertDialogBuilder dialog = this.dialog;
                // The request is started before the dialog is dismissed, using the activity
                // captured at construction.
                PermissionFragment.launch(activity, permissions, interceptor, callback);
                dialog.dismiss();
                break;
            }
            default: {
                Activity activity = this.activity;
                List permissions = this.permissions;
                OnPermissionInterceptor interceptor = (OnPermissionInterceptor) this.target;
                OnPermissionCallback callback = this.callback;
                final AlertDialogBuilder dialog = this.dialog;
                PermissionFragment.launch(activity, permissions, interceptor, callback);
                dialog.dismiss();
                break;
            }
        }

    }

}
