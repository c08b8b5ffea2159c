package ui;

import android.view.View;
import android.widget.BaseAdapter;

import app.databinding.TabPagerBinding2;
import app.handlers.MultiCallback;

import com.health.yanhe.mine.FeedBackActivity;

/**
 * Kind 0 deletes a feedback photo, any other kind switches the pager page.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public ActionClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 expects a PhotoGridAdapter whose callback is a MultiCallback holding the
            // FeedBackActivity; any other target throws a ClassCastException.
            case 0: {
                PhotoGridAdapter adapter = (PhotoGridAdapter) this.target;
                FeedBackActivity activity = (FeedBackActivity) ((MultiCallback) adapter.callback).handler;
                // position is the grid cell index, which is also the photo's index in selectedMedia.
                activity.selectedMedia.remove(position);
                BaseAdapter photoAdapter = activity.adapter;
                // The grid is redrawn so the following cells and the add cell move up.
                photoAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                // Other kinds expect a TabPagerBinding2, and position is the page index.
                TabPagerBinding2 binding = (TabPagerBinding2) this.target;
                binding.viewPager.setCurrentItem(position);
                return;
            }
        }
    }
}
