/*
 * Finds the step-goal screen's top bar and step wheel once, from a root inflated here without a
 * parent. Nothing is wired here, so the screen sets up the wheel itself. A missing id leaves its
 * field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/activity_goal_step.xml: title bar and the step wheel. */
public final class ActivityGoalStepBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final NumberPickerView stepPicker;

    private ActivityGoalStepBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.stepPicker = rootView.findViewById(R.id.step_picker);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityGoalStepBinding inflate(LayoutInflater inflater) {
        // The root is detached, so the caller adds it to the window.
        return new ActivityGoalStepBinding(inflater.inflate(R.layout.activity_goal_step, null, false));
    }
}
