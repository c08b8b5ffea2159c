package app.databinding

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.health.yanhe.doctornew.R
import com.health.yanhe.weight.widget.WeightLineCharView
import com.health.yanhenew.databinding.SimpleDataBinding

/**
 * Binding of the weight screen's content in layout/weight_activity_layout.xml: the latest weighing,
 * the BMI scale with its limits and indicator, the trend chart, the BMI card and the bottom actions.
 */
class BmiLayoutBinding(root: View) : SimpleDataBinding(null, root) {
    @JvmField val shareView: View = root.findViewById(R.id.weight_content)
    @JvmField val timeText: TextView = root.findViewById(R.id.tv_time)
    @JvmField val weightValueText: TextView = root.findViewById(R.id.tv_weight_value)
    @JvmField val weightUnitText: TextView = root.findViewById(R.id.tv_unit)
    @JvmField val emptyHint: TextView = root.findViewById(R.id.tv_empty_tip)
    @JvmField val levelLayout: View = root.findViewById(R.id.level_layout)
    @JvmField val levelGroup: Group = root.findViewById(R.id.gp_content)
    @JvmField val bmiBar: View = root.findViewById(R.id.bmi_bar)
    @JvmField val bmiIndicator: View = root.findViewById(R.id.bmi_indicator)
    @JvmField val tvUnderweight: TextView = root.findViewById(R.id.tv_underweight)
    @JvmField val tvNormal: TextView = root.findViewById(R.id.tv_normal)
    @JvmField val tvOverweight: TextView = root.findViewById(R.id.tv_overweight)
    @JvmField val tvObese: TextView = root.findViewById(R.id.tv_obese)
    @JvmField val tvNormalStart: TextView = root.findViewById(R.id.tv_normal_start)
    @JvmField val tvOverweightStart: TextView = root.findViewById(R.id.tv_overweight_start)
    @JvmField val tvObeseStart: TextView = root.findViewById(R.id.tv_obese_start)
    @JvmField val chartArea: HorizontalScrollView = root.findViewById(R.id.sv_char)
    @JvmField val lineChart: WeightLineCharView = root.findViewById(R.id.line_char)
    @JvmField val chartHint: TextView = root.findViewById(R.id.tv_chart_hint)
    @JvmField val bmiLayout: View = root.findViewById(R.id.cv_card)
    @JvmField val bmiGroup: Group = root.findViewById(R.id.gp_bmi)
    @JvmField val bmiValueText: TextView = root.findViewById(R.id.tv_bmi)
    @JvmField val tvBmiLevel: TextView = root.findViewById(R.id.tv_bmi_level)
    @JvmField val instituteText: TextView = root.findViewById(R.id.tv_weight_abtn)
    @JvmField val refreshLayout: SwipeRefreshLayout = root.findViewById(R.id.rl_refresh)
    @JvmField val bottomNav: BottomNavigationBar = root.findViewById(R.id.bottom_nav)
}
