package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import app.databinding.ReportTextBinding
import com.health.yanhe.doctornew.R

/** Binding of layout/health_report_pdf_ask_question_item.xml: one assessment question of the PDF export (item, BR 31) and its answer's icon. */
class HealthReportPdfAskQuestionItemBinding(component: DataBindingComponent?, root: View) :
    ReportTextBinding(component, root, mapOf(31 to R.id.tv_title)) {
    val ivAnswer: ImageView = root.findViewById(R.id.iv_answer)
}
