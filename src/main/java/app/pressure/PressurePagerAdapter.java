/*
 * Fragment pager adapter for the pressure screen that serves pages and titles straight from the
 * activity's fragments and titles lists, read again on each call. The page count comes from
 * fragments alone, so titles must hold at least as many entries, each at the same position as its
 * fragment.
 */
package app.pressure;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.z_2;

import com.health.yanhe.pressure.PressureActivity;

public final class PressurePagerAdapter extends z_2 {
    public final PressureActivity activity;

    public PressurePagerAdapter(PressureActivity pressureActivity, FragmentManager fragmentManager) {
        super(fragmentManager, 0);
        this.activity = pressureActivity;
    }

    @Override
    public final Fragment a(int position) {
        PressureActivity pressureActivity = this.activity;
        return pressureActivity.fragments.get(position);
    }

    @Override
    public final int getCount() {
        PressureActivity pressureActivity = this.activity;
        return pressureActivity.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.activity.titles.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object item) {
        // Adds nothing beyond the superclass behaviour.
        super.destroyItem(viewGroup, position, item);
    }
}
