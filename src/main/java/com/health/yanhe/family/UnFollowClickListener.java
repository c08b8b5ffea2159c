/*
 * Handles a confirm click that unfollows a user. It starts the fragment's unfollow work as a
 * coroutine, sets a completion callback that reloads the fragment, and closes the dialog.
 */
package com.health.yanhe.family;

import android.view.View;

import coroutine.CoroutineLauncher;
import app.dialog.AlertDialogBuilder;

public final class UnFollowClickListener implements View.OnClickListener {
   public final FamilyAuthFragment fragment;
   public final AlertDialogBuilder dialog;

   @Override
   public final void onClick(View view) {
      FamilyAuthFragment authFragment = this.fragment;
      AlertDialogBuilder alertDialog = this.dialog;
      // onFinish is set right after launch returns, so the finish callback is in place as the
      // launched job's result handler.
      CoroutineLauncher.launch(
         authFragment,
         null,
         new FamilyAuthFragment$unFollow$1(new FamilyAuthFragment$unFollow$action$1(authFragment, null), null),
         7
      ).onFinish = new FamilyAuthFragment$unFollow$2(new FamilyAuthFragment$unFollow$loadFinish$1(authFragment));
      // The dialog is dismissed right away, without waiting for the unfollow request to complete.
      alertDialog.dismiss();
   }

   public UnFollowClickListener(FamilyAuthFragment fragment, AlertDialogBuilder dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }
}
