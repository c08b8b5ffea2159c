package ota;

import android.view.View;

import app.dialog.AlertDialogBuilder;
import app.dialog.LoadingDialog;

import com.health.yanhe.family.FamilyAuthFragment;
import com.health.yanhe.views.WebViewAlertDialog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;

import vip.NormalVipDialog;

/**
 * Click listener shared by several dialogs; {@code kind} selects the action.
 */
public final class ActionClickListener implements View.OnClickListener {
  
  public final int kind;
  public final Object owner;
  public final Object target;
  
  public ActionClickListener(Object owner, Object target, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.target = target;
  }
  
  @Override
  public final void onClick(View view) {
    // kind decides how owner and target are cast. A mismatched pair throws ClassCastException.
    switch (kind) {
      case 0: {
        // The listener gets the network confirmation and then starts the upgrade, before the
        // dialog closes and the loading dialog appears.
        OtaUpgradeHelper helper = (OtaUpgradeHelperImpl) owner;
        AlertDialogBuilder dialog = (AlertDialogBuilder) target;
        ((OtaUpgradeListener) helper.listener).onNetworkConfirm();
        ((OtaUpgradeListener) helper.listener).startUpgrade();
        dialog.dismiss();
        LoadingDialog loadingDialog = helper.loadingDialog;
        loadingDialog.show();
        break;
      }
      case 1:
        FamilyAuthFragment.onPermissionDialogConfirm((FamilyAuthFragment) owner, (AlertDialogBuilder) target);
        break;
      case 2: {
        View.OnClickListener listener = (View.OnClickListener) owner;
        WebViewAlertDialog dialog = (WebViewAlertDialog) target;
        // owner may be null. The dialog is dismissed either way, after the listener has run.
        if (listener != null) {
          listener.onClick(view);
        }
        dialog.dismiss();
        break;
      }
      case 3: {
        NormalVipDialog dialog = (NormalVipDialog) owner;
        View.OnClickListener listener = (View.OnClickListener) target;
        // target may be null. The dialog is dismissed either way, after the listener has run.
        if (listener != null) {
          listener.onClick(view);
        }
        dialog.dismiss();
        break;
      }
      default:
        // Any kind other than 0 to 3 lands here.
        PictureExternalPreviewActivity.Q((PictureExternalPreviewActivity) owner,
          (PictureCustomDialog) target, view);
        break;
    }
  }
}
