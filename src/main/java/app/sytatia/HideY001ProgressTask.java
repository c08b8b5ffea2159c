/*
 * Hides a Y001SytaTiaActivity's progress bar when run. A null activity fails the parameter check
 * before its view binding is touched.
 */
package app.sytatia;

import android.view.View;
import com.health.yanhe.search.Y001SytaTiaActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideY001ProgressTask implements Runnable {
   public final Y001SytaTiaActivity activity;

   @Override
   public final void run() {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // INVISIBLE keeps the bar's layout space.
      activity.getViewBinding().progressBar.setVisibility(View.INVISIBLE);
   }

   public HideY001ProgressTask(Y001SytaTiaActivity activity) {
      this.activity = activity;
   }
}
