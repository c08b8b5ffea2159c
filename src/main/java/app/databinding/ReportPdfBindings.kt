package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.viewbinding.ViewBinding
import app.alnonia.AlnoNiaChartView
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** View binding of layout/report_header.xml: the head of each PDF page (logo, page number, period). */
class ReportHeaderBinding private constructor(private val rootView: View) : ViewBinding {
    val logo: ImageView = rootView.findViewById(R.id.logo)
    val pageNumber: TextView = rootView.findViewById(R.id.page_number)
    val dateText: TextView = rootView.findViewById(R.id.date_text)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ReportHeaderBinding(inflater.inflate(R.layout.report_header, null, false))
    }
}

/** Binding of layout/report_pdf_bp_data.xml: the PDF's reading chart over the level bands. */
class ReportPdfBpDataBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val bpChar: AlnoNiaChartView = root.findViewById(R.id.bp_char)
}

/** Binding of layout/health_report_pdf_bp_list_item.xml: one reading of the PDF's list. */
class ReportPdfBpListItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvDate: TextView = root.findViewById(R.id.tv_date)
    val tvTime: TextView = root.findViewById(R.id.tv_time)
    val tvHighPressure: TextView = root.findViewById(R.id.tv_high_pressure)
    val tvLowPressure: TextView = root.findViewById(R.id.tv_low_pressure)
    val tvPulse: TextView = root.findViewById(R.id.tv_pulse)
    val tvStatus: TextView = root.findViewById(R.id.tv_status)
    val ivSource: ImageView = root.findViewById(R.id.iv_source)
}

/** Binding of layout/report_question_commit.xml: the ask detail's submit button. */
class ReportQuestionCommitBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val btnReport: Button = root.findViewById(R.id.btn_report)
}

/** Binding of layout/report_ask_start.xml: the questionnaire's start (title, description, three tips, start button). */
class ReportAskStartBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvDesc: TextView = root.findViewById(R.id.tv_desc)
    val tvTip1: TextView = root.findViewById(R.id.tv_tip1)
    val tvTip2: TextView = root.findViewById(R.id.tv_tip2)
    val tvTip3: TextView = root.findViewById(R.id.tv_tip3)
    val btnStart: Button = root.findViewById(R.id.btn_start)
}
