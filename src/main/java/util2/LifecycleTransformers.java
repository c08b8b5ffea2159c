/*
 * Chooses a transformer for an Observable. If the activity, or the fragment together with its
 * activity, is available, it returns the lifecycle-bound transformer. Otherwise it returns a
 * lambda that only subscribes on the io scheduler and observes on the main thread. In that
 * fallback, useRetry is ignored.
 */
package util2;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.FragmentHost;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class LifecycleTransformers {
    public static <T> ObservableTransformer<T, T> bindActivity(RxAppCompatActivity activity, boolean useRetry) {
        if (activity != null) {
            return new ActivityLifecycleTransformer(activity, useRetry);
        }
        // A null activity gets the threads only, with no lifecycle binding.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> bindFragment(FragmentHost fragment, boolean useRetry) {
        // A fragment that is not attached to an activity also falls back, because the retry
        // transformer is built from that activity.
        if (fragment == null || fragment.getActivity() == null) {
            return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return new FragmentLifecycleTransformer(fragment, useRetry);
    }
}
