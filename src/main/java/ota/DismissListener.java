package ota;

import android.widget.PopupWindow;

import task.Callback;

public final class DismissListener implements PopupWindow.OnDismissListener {
  public final OtaUpgradeHelper host;
  
  public DismissListener(OtaUpgradeHelper host) {
    this.host = host;
  }
  
  @Override
  public final void onDismiss() {
    // Restores full window opacity when the popup closes. After that it tells the download task,
    // if one is set.
    this.host.setWindowAlpha(1.0f);
    Callback d = this.host.downloadTask;
    if (d != null) {
      d.onWindowDismiss();
    }
  }
}
