/*
 * ButterKnife view binding for EmptyAdapter.MyViewHolder. The constructor finds the two required
 * TextViews in the row view and assigns them to the holder, and unbind clears them and the target.
 */
package com.health.yanhe.heartrate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;

public class EmptyAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private EmptyAdapter.MyViewHolder target;

    public EmptyAdapter$MyViewHolder_ViewBinding(EmptyAdapter.MyViewHolder target, View view) {
        this.target = target;
        // findRequiredView throws if the id is not in the inflated layout, so a row layout missing
        // tv_hr or hr_item_time fails when the holder is created.
        target.tvHr = Utils.castView(
            Utils.findRequiredView(view, R.id.tv_hr, "field 'tvHr'"), R.id.tv_hr, "field 'tvHr'",TextView.class
        );
        target.hrItemTime = Utils.castView(
            Utils.findRequiredView(view, R.id.hr_item_time, "field 'hrItemTime'"), R.id.hr_item_time, "field 'hrItemTime'",TextView.class
        );
    }

    @Override
    public void unbind() {
        // A second unbind throws because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvHr = null;
        target.hrItemTime = null;
        target = null;
    }
}
