package app.epoxy.models

import androidx.databinding.ViewDataBinding
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthanalysis.viewmodel.QuestionItem
import models.ReportBoundModel

/** A question answered by one of two rows; its item goes to the layout as variable 31. */
open class AnalysisQuestionModel(layout: Int = R.layout.health_analysis_home_question) : ReportBoundModel(layout) {
    lateinit var item: QuestionItem

    fun setItem(item: QuestionItem) = apply {
        onMutation()
        this.item = item
    }

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding.setVariable(31, item)
    }

    override fun equals(other: Any?) = other is AnalysisQuestionModel && super.equals(other) && item == other.item

    override fun hashCode() = 31 * super.hashCode() + item.hashCode()
}

/** A question with one typed answer. */
class AnalysisQuestionSingleModel : AnalysisQuestionModel(R.layout.health_analysis_home_question_single)
