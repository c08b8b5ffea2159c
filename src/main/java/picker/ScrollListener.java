package picker;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.countryselect.PickActivity;

/**
 * Ends a jump to a letter below the screen: once the list has brought the row onto the screen, it
 * moves the row up to the top.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    private final PickActivity activity;

    public ScrollListener(PickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!activity.pendingScroll) {
            return;
        }
        activity.pendingScroll = false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View view = layoutManager.findViewByPosition(activity.selectedPosition);
        if (view != null) {
            recyclerView.scrollBy(0, view.getTop());
        }
    }
}
