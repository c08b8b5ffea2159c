package ota;

import android.widget.PopupWindow;

import com.liulishuo.filedownloader.BaseDownloadTask;

public final class DismissListener implements PopupWindow.OnDismissListener {
  public final OtaUpgradeHelper host;
  
  public DismissListener(OtaUpgradeHelper host) {
    this.host = host;
  }
  
  @Override
  public final void onDismiss() {
    // Restores full window opacity when the popup closes. After that it pauses the download task,
    // if one is set.
    this.host.setWindowAlpha(1.0f);
    BaseDownloadTask d = this.host.getDownloadTask();
    if (d != null) {
      d.pause();
    }
  }
}
