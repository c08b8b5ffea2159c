package ota;

import android.view.View;

import app.dialog.AlertDialogBuilder;

/**
 * Click listener that dismisses the given dialog; {@code type} tells the call sites apart.
 */
public final class DialogClickListener implements View.OnClickListener {
  
  public final int type;
  public final AlertDialogBuilder dialog;
  
  public DialogClickListener(AlertDialogBuilder dialog, int type) {
    this.type = type;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view) {
    // Every type only dismisses the dialog.
    switch (type) {
      case 0:
        dialog.dismiss();
        break;
      case 1:
        dialog.dismiss();
        break;
      default:
        dialog.dismiss();
        break;
    }
  }
  
}
