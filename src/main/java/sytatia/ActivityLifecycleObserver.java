/*
 * On the ON_START event, this lifecycle callback adds the activity's own lifecycle event observer
 * to the activity's lifecycle and ignores every other event.
 */
package sytatia;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dornemex.yanheble.sytatia.Y006SytaTiaActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public ActivityLifecycleObserver(Y006SytaTiaActivity activity) {
        this.activity = activity;
    }
    public final Y006SytaTiaActivity activity;
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Kotlin's check throws NullPointerException naming this$0 if the activity is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        switch (event) {
            // Every ON_START repeats the addObserver call with whatever getLifecycleEventObserver
            // returns at that time.
            case ON_START: {
                activity.getLifecycle().addObserver(activity.getLifecycleEventObserver());
                break;
            }
            default:
                break;
        }
    }
}
