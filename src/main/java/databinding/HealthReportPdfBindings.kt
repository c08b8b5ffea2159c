/*
 * Holds the views of the report detail head and of several PDF export sections, one class per
 * layout. Each class looks up its views under its own root once, as it is built. So the same id
 * name, such as tv_date_range or tv_weight_level, may appear in several layouts without clashing.
 * None of these classes overrides variable handling or writes to its views.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.report.widget.BpTrendView
import com.health.yanhe.report.widget.BpTypeChartView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_head.xml: the report detail's head (risk level, averages, sport, sleep, weight). */
class HealthReportHeadBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * Typed as LinearLayout, so the ll_data view must be a LinearLayout or a subclass; any other
     * widget there makes the cast throw ClassCastException while the binding is built.
     */
    val llData: LinearLayout = root.findViewById(R.id.ll_data)
    val tvAskLevel: TextView = root.findViewById(R.id.tv_ask_level)
    val tvGoEvaluate: TextView = root.findViewById(R.id.tv_go_evaluate)
    val tvType: TextView = root.findViewById(R.id.tv_type)
    val tvBpTitle: TextView = root.findViewById(R.id.tv_bp_title)
    val tvBpAvg: TextView = root.findViewById(R.id.tv_bp_avg)
    val tvRiskTitle: TextView = root.findViewById(R.id.tv_risk_title)
    val tvSportTitle: TextView = root.findViewById(R.id.tv_sport_title)
    val tvExerciseDurationValue: TextView = root.findViewById(R.id.tv_exercise_duration_value)
    val tvSleepTitle: TextView = root.findViewById(R.id.tv_sleep_title)
    val tvBreathDataVal: TextView = root.findViewById(R.id.tv_breath_data_val)
    val tvWeight: TextView = root.findViewById(R.id.tv_weight)
    /**
     * The id tv_weight_level appears again in the page-one binding below; each binding resolves it
     * under its own root.
     */
    val tvWeightLevel: TextView = root.findViewById(R.id.tv_weight_level)
}

/** Binding of layout/health_report_pdf_page6_head.xml: the PDF reading list's head (period and counts). */
class HealthReportPdfPage6HeadBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * The first of six TextViews of the PDF list head, all resolved under this binding's root.
     */
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvTime: TextView = root.findViewById(R.id.tv_time)
    val tvDateRange: TextView = root.findViewById(R.id.tv_date_range)
    val tvTotal: TextView = root.findViewById(R.id.tv_total)
    val tvWatchCount: TextView = root.findViewById(R.id.tv_watch_count)
    val tvManualCount: TextView = root.findViewById(R.id.tv_manual_count)
}

/** Binding of layout/health_report_pdf_bp_trend_char.xml: the PDF's blood-pressure trend chart. */
class HealthReportPdfBpTrendCharBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val chart: BpTrendView = root.findViewById(R.id.chart)
}

/** Binding of layout/health_report_pdf_page2_bp_data.xml: the PDF's averages and level shares. */
class HealthReportPdfPage2BpDataBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvDateRange: TextView = root.findViewById(R.id.tv_date_range)
    /**
     * tvAvgBp, tvMbp, tvPp and tvMap each take their own id, so each must be written separately.
     */
    val tvAvgBp: TextView = root.findViewById(R.id.tv_avg_bp)
    val tvMbp: TextView = root.findViewById(R.id.tv_mbp)
    val tvPp: TextView = root.findViewById(R.id.tv_pp)
    val tvMap: TextView = root.findViewById(R.id.tv_map)
    /**
     * This is the same BpTypeChartView type that the in-app data item binds as bpTypeChart.
     */
    val proportionView: BpTypeChartView = root.findViewById(R.id.proportion_view)
}

/** Binding of layout/health_report_pdf_page1_base_info.xml: the PDF's profile and summary figures. */
class HealthReportPdfPage1BaseInfoBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvIdentity: TextView = root.findViewById(R.id.tv_identity)
    val tvSex: TextView = root.findViewById(R.id.tv_sex)
    val tvAge: TextView = root.findViewById(R.id.tv_age)
    val tvHeight: TextView = root.findViewById(R.id.tv_height)
    val tvWeight: TextView = root.findViewById(R.id.tv_weight)
    val tvAqhi: TextView = root.findViewById(R.id.tv_aqhi)
    /**
     * Unlike the other page-one fields, this one is an ImageView, so its lookup throws if
     * aqhi_pointer is a text view.
     */
    val aqhiPointer: ImageView = root.findViewById(R.id.aqhi_pointer)
    val tvBp: TextView = root.findViewById(R.id.tv_bp)
    val tvBpLevel: TextView = root.findViewById(R.id.tv_bp_level)
    val tvAocrl: TextView = root.findViewById(R.id.tv_aocrl)
    val tvSportsDuration: TextView = root.findViewById(R.id.tv_sports_duration)
    val tvWeightValue: TextView = root.findViewById(R.id.tv_weight_value)
    val tvWeightLevel: TextView = root.findViewById(R.id.tv_weight_level)
    val tvSqi: TextView = root.findViewById(R.id.tv_sqi)
}

/** Binding of layout/health_report_ask_go_ask_btn.xml: the "go to the questionnaire" button. */
class HealthReportAskGoAskBtnBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * Looked up as a LinearLayout whatever its cl prefix suggests, so the cl_go_next view must be
     * one.
     */
    val clGoNext: LinearLayout = root.findViewById(R.id.cl_go_next)
}
