/*
 * Hides a Y001SytaTiaActivity's progress bar when run, leaving its layout space in place.
 */
package app.sytatia;

import android.view.View;
import com.health.yanhe.search.Y001SytaTiaActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideY001ViewTask implements Runnable {
   public final Y001SytaTiaActivity activity;

   @Override
   public final void run() {
      // A null activity fails here before the view binding is read.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.getViewBinding().progressBar.setVisibility(View.INVISIBLE);
   }

   public HideY001ViewTask(Y001SytaTiaActivity activity) {
      this.activity = activity;
   }
}
