package app.sytatia;

import android.view.View;

import com.health.yanhe.SplashActivity;
import com.health.yanhe.search.Y001SytaTiaActivity;
import com.health.yanhe.search.YheDeviceSytaTiaActivity;
import com.dornemex.yanheble.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import app.helper.AppNotifySetter;

/**
 * kind 0 expects a Y001SytaTiaActivity: it stores the protocol version, then starts a scan. Any
 * other kind expects a YheDeviceSytaTiaActivity and finishes it. A mismatched activity throws
 * ClassCastException.
 */
public final class SearchActivityClickListener implements View.OnClickListener {
   public final int kind;
   public final BaseActivity activity;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            Y001SytaTiaActivity y001Activity = (Y001SytaTiaActivity)this.activity;
            Intrinsics.checkNotNullParameter(y001Activity, "this$0");
            // The setting is written before startScan runs.
            AppNotifySetter.setValue("protocol_version", SplashActivity.splashCount);
            y001Activity.startScan();
            break;
         default:
            YheDeviceSytaTiaActivity yheActivity = (YheDeviceSytaTiaActivity)this.activity;
            Intrinsics.checkNotNullParameter(yheActivity, "this$0");
            yheActivity.finish();
      }

   }

   public SearchActivityClickListener(BaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
