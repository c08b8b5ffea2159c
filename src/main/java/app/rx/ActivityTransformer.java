/*
 * Builds a reusable chain for an activity's Observables that puts upstream work on the io
 * scheduler, delivers results on the main thread and ends the stream at the activity's DESTROY
 * event. When withLifecycle is true, ActivityRetry's transformer for the same activity is applied
 * on top.
 */
package app.rx;

import com.health.yanhe.base.activity.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.RxLifecycle;
import io.reactivex.schedulers.Schedulers;
import retry.ActivityRetry;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Subscribes on a background scheduler, observes on the main thread and
 * completes when the activity is destroyed.
 */
public final class ActivityTransformer<T> implements ObservableTransformer<T, T> {
    public final BaseActivity activity;
    public final boolean withLifecycle;

    @Override
    public final ObservableSource<T> apply(Observable<T> observable) {
        BaseActivity activity = this.activity;
        boolean withLifecycle = this.withLifecycle;
        Intrinsics.checkNotNullParameter(observable, "observable");
        // The order matters: subscribeOn moves upstream work to io, observeOn moves everything
        // after it to the main thread, and bindUntilEvent completes the stream once
        // lifecycleSubject emits DESTROY.
        Observable<T> result = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycle.<T, ActivityEvent>bindUntilEvent(activity.lifecycleSubject, ActivityEvent.DESTROY));
        // When false, the chain is returned without the ActivityRetry step.
        if (withLifecycle) {
            return result.compose(ActivityRetry.<T>forActivity(activity));
        }
        return result;
    }

    public ActivityTransformer(BaseActivity activity, boolean withLifecycle) {
        this.activity = activity;
        this.withLifecycle = withLifecycle;
    }
}
