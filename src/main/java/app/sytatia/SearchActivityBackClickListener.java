package app.sytatia;

import android.view.View;

import com.health.yanhe.search.Y001SytaTiaActivity;
import com.health.yanhe.search.YheDeviceSytaTiaActivity;
import com.dornemex.yanheble.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 finishes a Y001SytaTiaActivity. Any other kind asks a YheDeviceSytaTiaActivity for
 * BLE permissions. The activity must match the kind, or the cast throws ClassCastException.
 */
public final class SearchActivityBackClickListener implements View.OnClickListener {
   public final int kind;
   public final BaseActivity activity;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            Y001SytaTiaActivity y001Activity = (Y001SytaTiaActivity)this.activity;
            Intrinsics.checkNotNullParameter(y001Activity, "this$0");
            y001Activity.finish();
            break;
         default:
            YheDeviceSytaTiaActivity yheActivity = (YheDeviceSytaTiaActivity)this.activity;
            Intrinsics.checkNotNullParameter(yheActivity, "this$0");
            yheActivity.requestBlePermissions();
      }

   }

   public SearchActivityBackClickListener(BaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
