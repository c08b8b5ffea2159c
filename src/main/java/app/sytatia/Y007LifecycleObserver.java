/*
 * Registers the activity's own lifecycle observer on its lifecycle once the activity reaches
 * ON_START; every other event is ignored.
 */
package app.sytatia;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.health.yanhe.search.Y007SytaTiaActivity;

import kotlin.jvm.internal.Intrinsics;

public final class Y007LifecycleObserver implements LifecycleEventObserver {
   public final Y007SytaTiaActivity activity;

   /**
    * The owner argument is unused. The stored activity supplies both the lifecycle and the
    * observer, and the check below stops a null activity.
    */
   @Override
   public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      switch (event) {
         case ON_START:
            Lifecycle lifecycle = activity.getLifecycle();
            LifecycleEventObserver observer = activity.getLifecycleObserver();
            lifecycle.addObserver(observer);
            break;
         default:
            break;
      }
   }

   public Y007LifecycleObserver(Y007SytaTiaActivity activity) {
      this.activity = activity;
   }
}
