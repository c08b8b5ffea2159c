/*
 * Finds the weight-goal screen's views once, from a root inflated here with no parent: the top
 * bar, the weight text, the ruler, the BMI bar with its marker, and the save, reset and delete
 * buttons. The bar and marker are held as plain Views, so the screen can reach them only through
 * View methods. Nothing is wired here, and a missing id leaves that field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.RulerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/activity_goal_weight.xml: title bar, weight ruler, BMI bar and the buttons. */
public final class ActivityGoalWeightBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout titleBar;
    public final TextView weightText;
    public final RulerView rulerView;
    public final View bmiBar;
    public final View bmiMarker;
    public final Button saveButton;
    public final Button resetButton;
    public final Button deleteButton;

    private ActivityGoalWeightBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.weightText = rootView.findViewById(R.id.weight_text);
        this.rulerView = rootView.findViewById(R.id.ruler_view);
        this.bmiBar = rootView.findViewById(R.id.bmi_bar);
        this.bmiMarker = rootView.findViewById(R.id.bmi_marker);
        this.saveButton = rootView.findViewById(R.id.save_button);
        this.resetButton = rootView.findViewById(R.id.reset_button);
        this.deleteButton = rootView.findViewById(R.id.delete_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityGoalWeightBinding inflate(LayoutInflater inflater) {
        // The root is not attached, so the caller adds it, for instance as the activity's content.
        return new ActivityGoalWeightBinding(inflater.inflate(R.layout.activity_goal_weight, null, false));
    }
}
