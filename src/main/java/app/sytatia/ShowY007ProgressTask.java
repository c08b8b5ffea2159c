package app.sytatia;

import android.view.View;
import com.health.yanhe.search.Y007SytaTiaActivity;

/**
 * Shows the Y007 progress bar (VISIBLE). A null activity throws NullPointerException here.
 */
public final class ShowY007ProgressTask implements Runnable {
   public final Y007SytaTiaActivity activity;

   @Override
   public final void run() {
      activity.getViewBinding().progressBar.setVisibility(View.VISIBLE);
   }

   public ShowY007ProgressTask(Y007SytaTiaActivity activity) {
      this.activity = activity;
   }
}
