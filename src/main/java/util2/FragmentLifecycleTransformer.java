package util2;

import com.trello.rxlifecycle2.android.FragmentEvent;

import fragment.FragmentHost;

import retry.ActivityRetry;

import zj.k_2;
import zj.p_2;
import zj.q_2;

public final class FragmentLifecycleTransformer implements q_2 {
    public final FragmentHost fragment;
    public final boolean useRetry;

    @Override
    public final p_2 c(k_2 observable) {
        FragmentHost fragment = this.fragment;
        boolean useRetry = this.useRetry;
        // Binds to FragmentEvent.DESTROY. Retry, however, is keyed to the host activity.
        k_2 bindToLifecycle = observable.subscribeOn(gl.a_2.c).observeOn(ak.a_2.a()).compose(be.a_2.d( fragment.a , FragmentEvent.DESTROY));
        // bindFragment builds this only if getActivity() was non-null at that moment.
        return useRetry ? bindToLifecycle.compose(ActivityRetry.forActivity(fragment.getActivity())) : bindToLifecycle;
    }

    public FragmentLifecycleTransformer(FragmentHost fragment, boolean useRetry) {
        this.fragment = fragment;
        this.useRetry = useRetry;
    }
}
