package app.rx;

import com.health.yanhe.base.activity.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import ak.AndroidSchedulers;
import be.RxLifecycle;
import gl.Schedulers;
import qj.ActivityRetry;
import kotlin.jvm.internal.Intrinsics;
import zj.Observable;
import zj.ObservableSource;
import zj.ObservableTransformer;

/**
 * Subscribes on a background scheduler, observes on the main thread and
 * completes when the activity is destroyed.
 */
public final class ActivityTransformer implements ObservableTransformer {
    public final BaseActivity activity;
    public final boolean withLifecycle;

    @Override
    public final ObservableSource apply(Observable observable) {
        BaseActivity activity = this.activity;
        boolean withLifecycle = this.withLifecycle;
        // A null observable throws here, before any scheduler is attached.
        Intrinsics.checkNotNullParameter(observable, "observable");
        // observeOn comes before the lifecycle binding, so downstream callbacks run on the main
        // thread and the stream completes once the activity emits DESTROY.
        Observable result = observable.subscribeOn(Schedulers.c).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycle.bindUntilEvent(activity.lifecycleSubject, ActivityEvent.DESTROY));
        // This flag only adds the ActivityRetry step. The DESTROY binding above applies either
        // way.
        if (withLifecycle) {
            return result.compose(ActivityRetry.retry(activity));
        }
        return result;
    }

    public ActivityTransformer(BaseActivity activity, boolean withLifecycle) {
        this.activity = activity;
        this.withLifecycle = withLifecycle;
    }
}
