/*
 * Runnable that scrolls the home fragment's recycler view back to its first item at position 0,
 * with animation instead of a jump.
 */
package home.health;

import com.health.yanhe.home2.HomeHealthFragment2;

public final class ScrollToTopTask implements Runnable {

    public final HomeHealthFragment2 fragment;

    public ScrollToTopTask(HomeHealthFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.getBinding().recyclerView.smoothScrollToPosition(0);
    }
}
