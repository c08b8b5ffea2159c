/*
 * Handles a click on a permission prompt. It starts a request for the given activity and
 * permission list through PermissionFragment, then dismisses the dialog that showed the prompt.
 */
package app.sytatia;

import android.app.Activity;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.health.yanhe.search.BleLocationPermissionInterceptor;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.AlertDialogBuilder;

import java.util.List;

public final class PermissionRequestClickListener implements View.OnClickListener {
   public final Activity activity;
   public final List permissions;
   public final BleLocationPermissionInterceptor owner;
   public final OnPermissionCallback callback;
   public final AlertDialogBuilder dialog;

   @Override
   public final void onClick(View view) {
      Intrinsics.checkNotNullParameter(activity, "$activity");
      Intrinsics.checkNotNullParameter(permissions, "$allPermissions");
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      // owner and callback are passed through unchanged. callback is the only one of the five
      // fields not null-checked above.
      PermissionFragment.launch(activity, permissions, owner, callback);
      // The dialog is dismissed only after the request is launched, so a launch that throws leaves
      // it open.
      dialog.dismiss();
   }

   public PermissionRequestClickListener(Activity activity, List permissions, BleLocationPermissionInterceptor owner, OnPermissionCallback callback, AlertDialogBuilder dialog) {
      this.activity = activity;
      this.permissions = permissions;
      this.owner = owner;
      this.callback = callback;
      this.dialog = dialog;
   }
}
