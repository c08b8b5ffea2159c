/*
 * Hides the progress bar of a search screen when run. kind 0 expects a Y001SytaTiaActivity and any
 * other kind a Y007SytaTiaActivity. A mismatched activity throws ClassCastException at the cast.
 */
package app.sytatia;

import android.view.View;
import com.health.yanhe.search.Y001SytaTiaActivity;
import com.health.yanhe.search.Y007SytaTiaActivity;
import com.dornemex.yanheble.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideSytaTiaProgressTask implements Runnable {
   public final int kind;
   public final BaseActivity activity;

   @Override
   public final void run() {
      // Only 0 is special; every nonzero kind takes the Y007 branch.
      switch (this.kind) {
         case 0:
            Y001SytaTiaActivity y001Activity = (Y001SytaTiaActivity)this.activity;
            Y001SytaTiaActivity.Companion y001Companion = Y001SytaTiaActivity.Companion;
            Intrinsics.checkNotNullParameter(y001Activity, "this$0");
            // INVISIBLE keeps the bar's layout space.
            y001Activity.getViewBinding().progressBar.setVisibility(View.INVISIBLE);
            break;
         default:
            Y007SytaTiaActivity y007Activity = (Y007SytaTiaActivity)this.activity;
            Y007SytaTiaActivity.Companion y007Companion = Y007SytaTiaActivity.Companion;
            // Fails fast on a null activity, which the cast would let through.
            Intrinsics.checkNotNullParameter(y007Activity, "this$0");
            y007Activity.getViewBinding().progressBar.setVisibility(View.INVISIBLE);
      }

   }

   public HideSytaTiaProgressTask(BaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
