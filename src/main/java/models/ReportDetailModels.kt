package models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import app.epoxy.models.BindingModelMarkerH
import com.health.yanhe.doctornew.R

/**
 * A row of the report detail whose views its bound listener fills (the Epoxy processor generates
 * such models from a data-binding layout): the row's [layout] and the listener that binds it.
 */
abstract class ReportBoundModel(private val layout: Int) : DataBindingEpoxyModel(),
    GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private var listener: OnModelBoundListener<*, *>? = null

    fun setListener(listener: OnModelBoundListener<*, *>) = apply {
        onMutation()
        this.listener = listener
    }

    override fun getDefaultLayout() = layout

    override fun setDataBindingVariables(binding: ViewDataBinding) {}

    override fun handlePreBind(holder: EpoxyViewHolder, boundObject: DataBindingEpoxyModel.DataBindingHolder, position: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun handlePostBind(boundObject: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        (listener as OnModelBoundListener<EpoxyModel<*>, Any>?)?.onModelBound(this, boundObject, position)
    }

    override fun equals(other: Any?) =
        other is ReportBoundModel && super.equals(other) && (listener == null) == (other.listener == null)

    override fun hashCode() = 31 * super.hashCode() + if (listener != null) 1 else 0
}

/** The report's blood-pressure figures: the averages and the share of each level. */
class HealthReportBpDataItemModel : ReportBoundModel(R.layout.health_report_bp_data_item) {
    fun withHeader() = apply { id("bp_data_header") }
}

/** The head of the risk section: the risk score and its explanation button. */
class HealthReportRiskHeadModel : ReportBoundModel(R.layout.health_report_risk_head) {
    fun withRisk() = apply { id("risk_head") }
}

/** Three pictures under a piece of advice (eating, exercise, stress). */
class ReportImageItemModel : ReportBoundModel(R.layout.health_report_image_item) {
    fun setImageBinder(binder: OnModelBoundListener<*, *>) = setListener(binder)
}

/** The reading counts of the report: all, from the watch, entered by hand. */
class HealthReportBpListTimesModel : ReportBoundModel(R.layout.health_report_bp_list_times), BindingModelMarkerH {
    fun withAction() = apply { id("bp_list_times") }
}

/** The head of a question list of the risk section. */
class ReportRiskTitleModel : DataBindingEpoxyModel() {
    private var title: String? = null

    fun withDefault() = apply { id("risk_title") }

    fun setTitle(title: String) = apply {
        onMutation()
        this.title = title
    }

    override fun getDefaultLayout() = R.layout.health_report_risk_title

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding.setVariable(com.health.yanhe.doctornew.BR.title, title)
    }

    override fun equals(other: Any?) = other is ReportRiskTitleModel && super.equals(other) && title == other.title

    override fun hashCode() = 31 * super.hashCode() + (title?.hashCode() ?: 0)
}

/** The closing note of the report. */
class ReportAboutModel : ReportBoundModel(R.layout.health_report_about) {
    fun withAbout() = apply { id("about") }
}
