package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthanalysis.viewmodel.AnalysisReportState
import com.health.yanhe.healthanalysis.viewmodel.AnalysisStartState
import com.health.yanhenew.databinding.SimpleDataBinding

/**
 * Binding of layout/health_analysis_home_start.xml: the assessment's start (its tip, the user's sex,
 * age and latest blood pressure, the profile link and the start button); the state is variable 31.
 */
class HealthAnalysisHomeStartBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvSex: TextView = root.findViewById(R.id.tv_sex)
    val tvAge: TextView = root.findViewById(R.id.tv_age)
    val tvBp: TextView = root.findViewById(R.id.tv_bp)
    val tvGoUser: TextView = root.findViewById(R.id.tv_go_user)
    val btnStart: Button = root.findViewById(R.id.btn_start)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 31) return false
        val base = (value as AnalysisStartState? ?: return true).baseReport
        val context = root.context
        tvSex.text = context.getString(if (base.sex == 0) R.string.male else R.string.female)
        tvAge.text = context.getString(R.string.analysis_start_age, base.age)
        tvBp.text = if (base.bpH == 0) context.getString(R.string.analysis_start_no_bp)
        else context.getString(R.string.analysis_start_bp, base.bpH, base.bpL)
        return true
    }
}

/** Binding of layout/report.xml: an assessment's result (score, its unit, risk level, the pointer on the dial and the advice). */
class ReportBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    @JvmField
    val ivPoint: ImageView = root.findViewById(R.id.iv_point)
    val tvScore: TextView = root.findViewById(R.id.tv_score)
    val tvUnit: TextView = root.findViewById(R.id.tv_unit)
    val tvLevel: TextView = root.findViewById(R.id.tv_level)
    val tvResult: TextView = root.findViewById(R.id.tv_result)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 31) return false
        val report = (value as AnalysisReportState? ?: return true).totalReport
        tvScore.text = report.scoreText
        tvUnit.text = report.unitText
        tvLevel.text = report.reportLevel
        tvLevel.background = report.reportLevelBg
        tvResult.text = report.levelInfo.second
        return true
    }
}

/** The report list's title row, whose title is the count line. */
class HealthReportTopTitleBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_count)
}
