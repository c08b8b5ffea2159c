/*
 * Finds the blood-pressure goal screen's views once, from a root inflated here with no parent: the
 * top bar, the chart, the systolic and diastolic number wheels, and the standard, save and reset
 * buttons. Nothing is bound or listened to here, so the screen wires each view itself. A missing
 * id leaves that field null rather than failing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import app.alnonia.AlnoNiaChartView;
import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/activity_goal_bp.xml: title bar, standard chart, the two wheels and the buttons. */
public final class ActivityGoalBpBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final AlnoNiaChartView alnoNia;
    public final NumberPickerView systolicPicker;
    public final NumberPickerView diastolicPicker;
    public final Button standardButton;
    public final Button saveButton;
    public final Button resetButton;

    private ActivityGoalBpBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.alnoNia = rootView.findViewById(R.id.alno_nia);
        this.systolicPicker = rootView.findViewById(R.id.systolic_picker);
        this.diastolicPicker = rootView.findViewById(R.id.diastolic_picker);
        this.standardButton = rootView.findViewById(R.id.standard_button);
        this.saveButton = rootView.findViewById(R.id.save_button);
        this.resetButton = rootView.findViewById(R.id.reset_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityGoalBpBinding inflate(LayoutInflater inflater) {
        // The root is not attached to any parent. The caller places getRoot() where it belongs,
        // and until then the root has no layout parameters from a container.
        return new ActivityGoalBpBinding(inflater.inflate(R.layout.activity_goal_bp, null, false));
    }
}
