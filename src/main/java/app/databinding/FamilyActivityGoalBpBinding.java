/*
 * View binding that resolves the title bar, content frame, two number pickers and save button
 * once, then exposes the frame and each picker under a second name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/family_activity_goal_bp.xml; the observer names the pickers and the chart's container otherwise. */
public final class FamilyActivityGoalBpBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final FrameLayout layoutContent;
    public final FrameLayout bpDataContainer;
    public final NumberPickerView npSbp;
    public final NumberPickerView npDbp;
    public final NumberPickerView sbpPicker;
    public final NumberPickerView dbpPicker;
    public final Button btnSave;

    private FamilyActivityGoalBpBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.layoutContent = rootView.findViewById(R.id.layout_content);
        // Same object as layoutContent, not a second frame: views added through either name end up
        // in one container.
        this.bpDataContainer = layoutContent;
        this.npSbp = rootView.findViewById(R.id.np_sbp);
        this.npDbp = rootView.findViewById(R.id.np_dbp);
        // sbpPicker and dbpPicker alias npSbp and npDbp, so a value or listener set through one
        // name is seen through the other.
        this.sbpPicker = npSbp;
        this.dbpPicker = npDbp;
        this.btnSave = rootView.findViewById(R.id.btn_save);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so root layout attributes are ignored and the caller attaches getRoot()
     * itself.
     */
    public static FamilyActivityGoalBpBinding inflate(LayoutInflater inflater) {
        return new FamilyActivityGoalBpBinding(inflater.inflate(R.layout.family_activity_goal_bp, null, false));
    }
}
