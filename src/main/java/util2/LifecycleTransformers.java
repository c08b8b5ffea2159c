package util2;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import fragment.FragmentHost;

import app.util.MiscHelpers;

import zj.q_2;

public final class LifecycleTransformers {
    public static <T> q_2<T, T> bindActivity(RxAppCompatActivity activity, boolean useRetry) {
        if (activity != null) {
            return new ActivityLifecycleTransformer(activity, useRetry);
        }
        // A null activity receives MiscHelpers.thirdInstance instead of a lifecycle binding.
        return MiscHelpers.thirdInstance;
    }

    public static <T> q_2<T, T> bindFragment(FragmentHost fragment, boolean useRetry) {
        // Also falls back when the fragment has no activity attached.
        if (fragment == null || fragment.getActivity() == null) {
            return MiscHelpers.thirdInstance;
        }
        return new FragmentLifecycleTransformer(fragment, useRetry);
    }
}
