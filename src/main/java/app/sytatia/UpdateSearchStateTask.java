/*
 * Updates a search screen's visible state when run, chosen by kind. 0 shows the
 * Y001SytaTiaActivity progress bar, 1 hides the Y007SytaTiaActivity one, and any other value
 * switches a YheDeviceSytaTiaActivity's StateLayout to its content view.
 */
package app.sytatia;

import android.view.View;
import com.drake.statelayout.StateLayout;
import com.health.yanhe.search.Y001SytaTiaActivity;
import com.health.yanhe.search.Y007SytaTiaActivity;
import com.health.yanhe.search.YheDeviceSytaTiaActivity;
import com.dornemex.yanheble.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSearchStateTask implements Runnable {
   public final int kind;
   public final BaseActivity activity;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Y001SytaTiaActivity y001Activity = (Y001SytaTiaActivity)this.activity;
            Y001SytaTiaActivity.Companion y001Companion = Y001SytaTiaActivity.Companion;
            // This branch has no explicit null check, so a null activity fails here with
            // NullPointerException.
            y001Activity.getViewBinding().progressBar.setVisibility(View.VISIBLE);
            break;
         case 1:
            Y007SytaTiaActivity y007Activity = (Y007SytaTiaActivity)this.activity;
            Intrinsics.checkNotNullParameter(y007Activity, "this$0");
            Y007SytaTiaActivity.Companion y007Companion = Y007SytaTiaActivity.Companion;
            y007Activity.getViewBinding().progressBar.setVisibility(View.INVISIBLE);
            break;
         default:
            YheDeviceSytaTiaActivity yheActivity = (YheDeviceSytaTiaActivity)this.activity;
            Intrinsics.checkNotNullParameter(yheActivity, "this$0");
            StateLayout stateLayout = yheActivity.getViewBinding().getState();
            Intrinsics.checkNotNullExpressionValue(stateLayout, "viewBinding.state");
            // A null tag is passed with the content state.
            stateLayout.showContent(null);
      }
   }

   public UpdateSearchStateTask(BaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
