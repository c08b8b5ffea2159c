/*
 * Applies a threading and lifecycle pipeline to an Observable. Subscription runs on the RxJava io
 * scheduler, results are observed on the Android main thread, and RxLifecycle ends the stream when
 * the activity emits DESTROY. When useRetry is set, ActivityRetry's transformer for the same
 * activity is composed last, after the lifecycle binding.
 */
package util2;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import retry.ActivityRetry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.RxLifecycle;

public final class ActivityLifecycleTransformer implements ObservableTransformer {
    public final RxAppCompatActivity activity;
    public final boolean useRetry;

    @Override
    public final ObservableSource apply(Observable tObservable) {
        RxAppCompatActivity activity = this.activity;
        boolean useRetry = this.useRetry;
        Observable bindToLifecycle = tObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY));
        return useRetry ? bindToLifecycle.compose(ActivityRetry.forActivity(activity)) : bindToLifecycle;
    }

    public ActivityLifecycleTransformer(RxAppCompatActivity activity, boolean useRetry) {
        this.activity = activity;
        this.useRetry = useRetry;
    }
}
