/*
 * Inflates the followed member's weight screen and finds its views by id, inside a ViewDataBinding
 * with no variables and no rebind work. Nothing in it writes to the views: its binding methods are
 * empty or return false, so every value shown comes from code that holds the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.weight.widget.WeightLineCharView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binding of layout/family_weight_activity_layout.xml, a followed member's weight: the newest weighing, the BMI
 * scale with its limits and indicator (BmiLevelUpdateTask, type 0), the trend chart and the BMI card.
 */
public final class FamilyWeightActivityLayoutBinding extends ViewDataBinding {
    public final QMUITopBarLayout topBar;
    public final SwipeRefreshLayout refreshLayout;
    public final WeightLineCharView weightChart;
    public final TextView tvTime;
    public final TextView tvWeight;
    public final TextView tvUnit;
    public final TextView tvEmptyTip;
    public final View weightLayout;
    public final View levelLayout;
    public final View bmiLayout;
    public final View bmiTitle;
    public final TextView tvBmiValue;
    public final TextView tvBmiLevel;
    public final View bmiBar;
    public final View bmiIndicator;
    public final TextView tvUnderweight;
    public final TextView tvNormal;
    public final TextView tvOverweight;
    public final TextView tvObese;
    public final TextView tvNormalStart;
    public final TextView tvOverweightStart;
    public final TextView tvObeseStart;

    /**
     * Private, so inflate is the only way to create one. It passes no DataBindingComponent and
     * zero observed fields to ViewDataBinding, and unlike the Impl bindings it calls neither
     * setRootTag nor invalidateAll.
     */
    private FamilyWeightActivityLayoutBinding(View root) {
        super(null, root, 0);
        topBar = root.findViewById(R.id.top_bar);
        // Several fields are named apart from their ids, such as refreshLayout from rl_refresh,
        // bmiTitle from cv_card and bmiIndicator from v_point, so match fields to the XML by id.
        refreshLayout = root.findViewById(R.id.rl_refresh);
        weightChart = root.findViewById(R.id.line_char);
        tvTime = root.findViewById(R.id.tv_time);
        tvWeight = root.findViewById(R.id.tv_weight_value);
        tvUnit = root.findViewById(R.id.tv_unit);
        tvEmptyTip = root.findViewById(R.id.tv_empty_tip);
        weightLayout = root.findViewById(R.id.ll_value);
        levelLayout = root.findViewById(R.id.ll_level);
        bmiLayout = root.findViewById(R.id.bmi_layout);
        bmiTitle = root.findViewById(R.id.cv_card);
        tvBmiValue = root.findViewById(R.id.tv_bmi);
        tvBmiLevel = root.findViewById(R.id.tv_bmi_level);
        bmiBar = root.findViewById(R.id.ll_weight);
        bmiIndicator = root.findViewById(R.id.v_point);
        // Four band texts come from tv_0 to tv_3, and three start texts come from tv_level_0 to
        // tv_level_2, one for each band after tvUnderweight.
        tvUnderweight = root.findViewById(R.id.tv_0);
        tvNormal = root.findViewById(R.id.tv_1);
        tvOverweight = root.findViewById(R.id.tv_2);
        tvObese = root.findViewById(R.id.tv_3);
        tvNormalStart = root.findViewById(R.id.tv_level_0);
        tvOverweightStart = root.findViewById(R.id.tv_level_1);
        tvObeseStart = root.findViewById(R.id.tv_level_2);
    }

    /**
     * Inflating with a null parent and attachToRoot false leaves the root unattached, and its
     * layout_ attributes get no parent to become layout params. The caller must add the root
     * itself, for example through setContentView.
     */
    public static FamilyWeightActivityLayoutBinding inflate(LayoutInflater inflater) {
        return new FamilyWeightActivityLayoutBinding(inflater.inflate(R.layout.family_weight_activity_layout, null, false));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports no pending work at any time; with executeBindings empty there would be none to
        // run anyway.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every variable id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
