/*
 * Handles clicks for three activity screens with one listener type. Each kind casts the stored
 * activity to the class it needs.
 */
package app.sytatia;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.health.yanhe.SplashActivity;
import com.health.yanhe.search.Y007SytaTiaActivity;
import com.health.yanhe.search.YheDeviceSytaTiaActivity;
import com.health.yanhe.search.YhePairActivity;

import kotlin.jvm.internal.Intrinsics;
import app.helper.AppNotifySetter;

/**
 * kind 0 finishes a Y007SytaTiaActivity. kind 1 stores the protocol version, then checks
 * location permission on a YheDeviceSytaTiaActivity. Any other kind closes a YhePairActivity.
 */
public final class SytaTiaActionClickListener implements View.OnClickListener {
   /**
    * Picks the branch in onClick. It must agree with the activity's runtime class, or the cast
    * throws ClassCastException.
    */
   public final int kind;
   public final AppCompatActivity activity;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            Y007SytaTiaActivity y007Activity = (Y007SytaTiaActivity)this.activity;
            // The cast lets null through, so this check stops a null activity before any call on
            // it.
            Intrinsics.checkNotNullParameter(y007Activity, "this$0");
            y007Activity.finish();
            break;
         case 1:
            YheDeviceSytaTiaActivity yheActivity = (YheDeviceSytaTiaActivity)this.activity;
            Intrinsics.checkNotNullParameter(yheActivity, "this$0");
            // The protocol version is saved before the permission check starts.
            AppNotifySetter.setValue("protocol_version", SplashActivity.splashCount);
            yheActivity.checkLocationPermission();
            break;
         default:
            YhePairActivity pairActivity = (YhePairActivity)this.activity;
            Intrinsics.checkNotNullParameter(pairActivity, "this$0");
            // Result code 2000 is set before finish, so it is delivered when the activity closes.
            pairActivity.setResult(2000);
            pairActivity.finish();
      }

   }

   public SytaTiaActionClickListener(AppCompatActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
