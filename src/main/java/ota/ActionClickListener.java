package ota;

import android.view.View;

import com.health.yanhe.views.WebViewAlertDialog;

import vipdialog.NormalVipDialog;

/**
 * Click listener shared by several dialogs; {@code kind} selects the action. Kinds 0 (the OTA network
 * confirmation: another version's OtaUpgradeHelperImpl), 1 (FamilyAuthFragment, missing) and the
 * picture-preview default (lost names) are dropped: nothing in the tree creates them.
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
    }
  }
}
