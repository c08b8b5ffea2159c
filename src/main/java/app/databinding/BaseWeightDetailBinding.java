/*
 * Holds every view of the weight screen's content so each can be updated through its own field.
 * Most views come from the generated subclass as constructor arguments; three more are looked up
 * by id in the constructor from the same root. Unlike the other data-binding bases here, this
 * class has no static factories, so only the generated subclass creates instances, and it tracks
 * no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.weight.widget.WeightLineCharView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

/**
 * Binding of layout/weight_detail.xml, the weight screen's content (the data-binding compiler
 * generates this class; WeightDetailBinding fills it): the latest weighing, the BMI scale with its
 * limits and indicator, the trend chart, the BMI card and the bottom actions. The fields carry the
 * names the weight screen and BmiLevelUpdateTask read.
 */
public abstract class BaseWeightDetailBinding extends ViewDataBinding {
    public final BottomNavigationBar bottomNav;
    public final QMUIConstraintLayout bmiLayout;
    /**
     * These are ConstraintLayout Groups. Setting the visibility of a group applies it to every
     * view it references, so a whole section is shown or hidden with one call.
     */
    public final Group bmiGroup;
    public final Group levelGroup;
    public final Group emptyHint;
    public final WeightLineCharView lineChart;
    public final View bmiBar;
    public final NestedScrollView nestScrollview;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * A HorizontalScrollView scrolls content wider than itself sideways instead of squeezing it.
     */
    public final HorizontalScrollView chartArea;
    public final TextView tvUnderweight;
    public final TextView tvNormal;
    public final TextView tvOverweight;
    public final TextView tvObese;
    public final TextView bmiValueText;
    public final TextView tvBmiLevel;
    public final AppCompatTextView tvDsp;
    public final TextView tvNormalStart;
    public final TextView tvOverweightStart;
    public final TextView tvObeseStart;
    public final TextView tvTargetValue;
    public final TextView timeText;
    public final TextView weightUnitText;
    public final TextView instituteText;
    public final TextView weightValueText;
    public final View bmiIndicator;
    public final View vTargetLine;
    /** The BMI scale block, the chart's hint and the content the share captures. */
    public final View levelLayout;
    public final TextView chartHint;
    public final View shareView;

    /**
     * Arguments bind by position, so the generated subclass must pass views in exactly this order.
     * Many of them are TextViews, so a swap compiles but shows values in the wrong labels.
     */
    protected BaseWeightDetailBinding(DataBindingComponent bindingComponent, View root, BottomNavigationBar bottomNav,
            QMUIConstraintLayout bmiLayout, Group bmiGroup, Group levelGroup, Group emptyHint, WeightLineCharView lineChart,
            View bmiBar, NestedScrollView nestScrollview, SwipeRefreshLayout refreshLayout, HorizontalScrollView chartArea,
            TextView tvUnderweight, TextView tvNormal, TextView tvOverweight, TextView tvObese, TextView bmiValueText,
            TextView tvBmiLevel, AppCompatTextView tvDsp, TextView tvNormalStart, TextView tvOverweightStart,
            TextView tvObeseStart, TextView tvTargetValue, TextView timeText, TextView weightUnitText,
            TextView instituteText, TextView weightValueText, View bmiIndicator, View vTargetLine) {
        // The 0 tells data binding there are no observable fields to watch; these views change
        // only when code sets them.
        super(bindingComponent, root, 0);
        this.bottomNav = bottomNav;
        this.bmiLayout = bmiLayout;
        this.bmiGroup = bmiGroup;
        this.levelGroup = levelGroup;
        this.emptyHint = emptyHint;
        this.lineChart = lineChart;
        this.bmiBar = bmiBar;
        this.nestScrollview = nestScrollview;
        this.refreshLayout = refreshLayout;
        this.chartArea = chartArea;
        this.tvUnderweight = tvUnderweight;
        this.tvNormal = tvNormal;
        this.tvOverweight = tvOverweight;
        this.tvObese = tvObese;
        this.bmiValueText = bmiValueText;
        this.tvBmiLevel = tvBmiLevel;
        this.tvDsp = tvDsp;
        this.tvNormalStart = tvNormalStart;
        this.tvOverweightStart = tvOverweightStart;
        this.tvObeseStart = tvObeseStart;
        this.tvTargetValue = tvTargetValue;
        this.timeText = timeText;
        this.weightUnitText = weightUnitText;
        this.instituteText = instituteText;
        this.weightValueText = weightValueText;
        this.bmiIndicator = bmiIndicator;
        this.vTargetLine = vTargetLine;
        // These three are found by id rather than passed in, so each is null if weight_detail.xml
        // lacks level_layout, tv_chart_hint or cl_content. Any use must allow for that.
        this.levelLayout = root.findViewById(R.id.level_layout);
        this.chartHint = root.findViewById(R.id.tv_chart_hint);
        this.shareView = root.findViewById(R.id.cl_content);
    }
}
