package util2;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import retry.ActivityRetry;

import zj.k_2;
import zj.p_2;
import zj.q_2;

/**
 * Applies thread switching and DESTROY binding to a stream for an activity. ActivityRetry is added
 * optionally.
 */
public final class ActivityLifecycleTransformer implements q_2 {
    public final RxAppCompatActivity activity;
    public final boolean useRetry;

    @Override
    public final p_2 c(k_2 tObservable) {
        RxAppCompatActivity activity = this.activity;
        boolean useRetry = this.useRetry;
        // Binds to ActivityEvent.DESTROY. When useRetry is set, retry is composed after this
        // binding.
        k_2 bindToLifecycle = tObservable.subscribeOn(gl.a_2.c).observeOn(ak.a_2.a()).compose(be.a_2.d(activity.a, ActivityEvent.DESTROY));
        return useRetry ? bindToLifecycle.compose(ActivityRetry.forActivity(activity)) : bindToLifecycle;
    }

    public ActivityLifecycleTransformer(RxAppCompatActivity activity, boolean useRetry) {
        this.activity = activity;
        this.useRetry = useRetry;
    }
}
