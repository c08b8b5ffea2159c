package app.epoxy.models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import models.HealthReportPdfPage1BaseInfoBindingModelBuilder
import models.ReportBoundModel

/** The PDF's first-page profile and summary figures; its bound listener fills them. */
class PdfPage1BaseInfoModel : ReportBoundModel(R.layout.health_report_pdf_page1_base_info), HealthReportPdfPage1BaseInfoBindingModelBuilder {
    fun setDefaultStyle() = apply { id("base_info") }
}

/** The PDF's chart of the period's readings over the level bands; its bound listener draws them. */
class BpDataModel : ReportBoundModel(R.layout.report_pdf_bp_data) {
    private var bpList: List<VBloodPressure> = emptyList()

    fun withBpData() = apply { id("bp_data") }

    fun setBpList(list: List<VBloodPressure>) = apply {
        onMutation()
        bpList = list
    }

    fun list(): List<VBloodPressure> = bpList

    fun setBoundListener(listener: OnModelBoundListener<*, *>) = setListener(listener)
}

/** A note under a section of the PDF. */
class TipItemModel : DataBindingEpoxyModel() {
    private var text: String? = null

    fun setText(text: String) = apply {
        onMutation()
        this.text = text
    }

    override fun getDefaultLayout() = R.layout.health_report_text_item

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding.setVariable(BR.item, text)
    }

    override fun equals(other: Any?) = other is TipItemModel && super.equals(other) && text == other.text

    override fun hashCode() = 31 * super.hashCode() + (text?.hashCode() ?: 0)
}
