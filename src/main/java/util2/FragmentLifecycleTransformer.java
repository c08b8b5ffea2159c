/*
 * Applies the same pipeline as the activity transformer, but ends the stream at the fragment
 * host's DESTROY event. The optional retry is built from the fragment's activity.
 */
package util2;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.base.FragmentHost;

import retry.ActivityRetry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.RxLifecycle;

public final class FragmentLifecycleTransformer implements ObservableTransformer {
    public final FragmentHost fragment;
    public final boolean useRetry;

    @Override
    public final ObservableSource apply(Observable observable) {
        FragmentHost fragment = this.fragment;
        boolean useRetry = this.useRetry;
        Observable bindToLifecycle = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycle.bindUntilEvent(fragment.lifecycle(), FragmentEvent.DESTROY));
        // getActivity is read each time apply runs, not at construction, so the null check in
        // LifecycleTransformers only holds for the moment this transformer was created.
        return useRetry ? bindToLifecycle.compose(ActivityRetry.forActivity(fragment.getActivity())) : bindToLifecycle;
    }

    public FragmentLifecycleTransformer(FragmentHost fragment, boolean useRetry) {
        this.fragment = fragment;
        this.useRetry = useRetry;
    }
}
