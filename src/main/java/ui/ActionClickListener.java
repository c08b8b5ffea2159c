package ui;

import android.view.View;
import android.widget.BaseAdapter;

import databinding.ViewPagerBinding;
import feedback.FeedbackPhotoCallback;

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
            // Kind 0 expects a PhotoGridAdapter whose callback is a FeedbackPhotoCallback; any
            // other target throws a ClassCastException.
            case 0: {
                PhotoGridAdapter adapter = (PhotoGridAdapter) this.target;
                FeedBackActivity activity = (FeedBackActivity) ((FeedbackPhotoCallback) adapter.callback).activity;
                int companion = FeedBackActivity.companion;
                // position is the grid cell index, which is also the photo's index in selectList.
                activity.selectList.remove(position);
                BaseAdapter photoAdapter = activity.photoAdapter;
                // The grid is redrawn so the following cells and the add cell move up.
                photoAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                // Other kinds expect a ViewPagerBinding, and position is the page index.
                ViewPagerBinding binding = (ViewPagerBinding) this.target;
                binding.viewPager.setCurrentItem(position);
                return;
            }
        }
    }
}
