/*
 * Two click behaviours are chosen by kind, and target is cast to the type that kind needs. A
 * target of the wrong type throws ClassCastException.
 */
package ui;

import android.view.View;

import app.databinding.TabPagerBinding;
import app.dispatch.SwitchListener;

import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.login.TestActivity;

import java.util.ArrayList;

/**
 * Kind 0 reads the clicked blood pressure item, any other kind switches the pager page.
 */
public final class PagerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public PagerClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BloodPressureAdapter adapter = (BloodPressureAdapter) this.target;
                // The items are read from the callback's owner and not from adapter.items, so
                // position must be a valid index into that owner list, or
                // IndexOutOfBoundsException is thrown.
                ArrayList items = (ArrayList) ((SwitchListener) adapter.callback).owner;
                int type = TestActivity.DEFAULT_INDEX;
                ((BloodPressure) items.get(position)).getHighPressure();
                ((BloodPressure) items.get(position)).getLowPressure();
                ((BloodPressure) items.get(position)).getPulse();
                ((BloodPressure) items.get(position)).getDayTimestamp().longValue();
                return;
            }
            default: {
                // For other kinds, position is used directly as the ViewPager page index.
                TabPagerBinding binding = (TabPagerBinding) this.target;
                int pos = position;
                binding.viewPager.setCurrentItem(pos);
                return;
            }
        }
    }
}
