/*
 * Holds three bindings: a two-option question filled from a QuestionItem, a profile card made of
 * plain view lookups, and a report head that exposes its own root. Only the question binding
 * reacts to a variable; the other two leave all filling to callers.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import com.health.yanhe.healthanalysis.viewmodel.QuestionItem
import com.health.yanhenew.databinding.SimpleDataBinding

/**
 * Binding of layout/health_analysis_home_question.xml: a question answered by one of two rows
 * (title, each row with its label and its selected tick); the item (variable 31) gives the labels.
 */
open class HealthAnalysisHomeQuestionBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * The question text, replaced whenever an item is bound.
     */
    val tvTitle: TextView = root.findViewById(com.health.yanhe.doctornew.R.id.tv_title)
    val clOption0: ConstraintLayout = root.findViewById(com.health.yanhe.doctornew.R.id.cl_option0)
    val ivOption0Selected: ImageView = root.findViewById(com.health.yanhe.doctornew.R.id.iv_option0_selected)
    val clOption1: ConstraintLayout = root.findViewById(com.health.yanhe.doctornew.R.id.cl_option1)
    val ivOption1Selected: ImageView = root.findViewById(com.health.yanhe.doctornew.R.id.iv_option1_selected)
    /**
     * Alias for ivOption0Selected, read on each access, so it returns the same view every time.
     */
    val selectedIcon0: ImageView get() = ivOption0Selected
    val selectedIcon1: ImageView get() = ivOption1Selected
    /**
     * The option labels are private, so they change only through the bound item.
     */
    private val tvOption0: TextView = root.findViewById(com.health.yanhe.doctornew.R.id.tv_option0)
    private val tvOption1: TextView = root.findViewById(com.health.yanhe.doctornew.R.id.tv_option1)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        // Any other id returns false, marking the variable as not handled here.
        if (variableId != 31) return false
        (value as QuestionItem?)?.let {
            // A null item still returns true but leaves the title and labels as they were.
            tvTitle.text = it.titleText
            tvOption0.text = it.option0
            tvOption1.text = it.option1
        }
        return true
    }
}

/** Binding of layout/health_report_ask_detail_info.xml: the questionnaire's profile card. */
class HealthReportAskDetailInfoBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * Each field is a one-time lookup under root; this binding takes no variables.
     */
    val tvName: TextView = root.findViewById(com.health.yanhe.doctornew.R.id.tv_name)
    val tvSex: TextView = root.findViewById(com.health.yanhe.doctornew.R.id.tv_sex)
    val ivHead: androidx.appcompat.widget.AppCompatImageView = root.findViewById(com.health.yanhe.doctornew.R.id.iv_head)
    val tvHeight: TextView = root.findViewById(com.health.yanhe.doctornew.R.id.tv_height)
    val tvWeight: TextView = root.findViewById(com.health.yanhe.doctornew.R.id.tv_weight)
    val tvAge: TextView = root.findViewById(com.health.yanhe.doctornew.R.id.tv_age)
    val tvGoUser: TextView = root.findViewById(com.health.yanhe.doctornew.R.id.tv_go_user)
}

/** A report head whose view is captured for sharing ([analysisui.ShareReportRunnable]). */
class HealthAnalysisHomeReportHeadBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * The root itself, not a child, so capturing it takes the whole head layout.
     */
    val headView: View = root
}
