package swipeback;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelStore;

/**
 * Implemented by a screen offering swipe back; it supplies the container, fragment manager and
 * view model store the feature works with.
 */
public interface SwipeBackHost {
    /**
     * @return The FragmentContainerView to perform backstack on
     */
    FragmentContainerView getContainerView();

    /**
     * @return The fragment manager used for performing backstack
     */
    FragmentManager getBackStackFragmentManager();

    /**
     * @return The view model store used by the swipe back feature
     */
    ViewModelStore getSwipeBackViewModelStore();

    /**
     * @return The enabled state of swipe back feature
     */
    boolean isSwipeBackEnabled();

    /**
     * Update the enabled state of swipe back feature
     *
     * @param enabled Enabled state of swipe back feature
     */
    void setSwipeBackEnabled(boolean enabled);
}
