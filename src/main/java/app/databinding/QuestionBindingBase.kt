package app.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.health.yanhe.healthanalysis.viewmodel.QuestionItem

/**
 * Binding of layout/health_analysis_home_question_single.xml: a question with one typed answer
 * (title, the answer's field in its row, the row's open / close arrow); [QuestionItemBinding] fills it.
 */
abstract class QuestionBindingBase(
    bindingComponent: Any?, root: View,
    @JvmField val clOption0: ConstraintLayout,
    @JvmField val ivOption0: AppCompatImageView,
    @JvmField val tvOption0: EditText,
    @JvmField val tvTitle: TextView
) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField
    val answerEdit: EditText = tvOption0

    @JvmField
    val titleText: TextView = tvTitle

    @JvmField
    var questionItem: QuestionItem? = null
}

typealias HealthAnalysisHomeQuestionSingleBinding = QuestionBindingBase
