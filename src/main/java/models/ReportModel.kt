/*
 * Adds visibility reporting and a bound report state to the report-detail row base.
 * ReportVisibilityModel stores one listener and forwards each visibility change that Epoxy reports
 * to it, together with the model and holder. ReportModel puts its viewState into the layout on
 * every bind.
 */
package models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthanalysis.viewmodel.AnalysisReportState

/** A row that tells its visibility listener when it shows (the assessment result that is shared). */
open class ReportVisibilityModel(layout: Int) : ReportBoundModel(layout) {
    /**
     * Null until set; visibility changes are then dropped.
     */
    private var visibilityListener: OnModelVisibilityStateChangedListener<EpoxyModel<DataBindingEpoxyModel.DataBindingHolder>, DataBindingEpoxyModel.DataBindingHolder>? = null

    fun setVisibilityListener(listener: OnModelVisibilityStateChangedListener<EpoxyModel<DataBindingEpoxyModel.DataBindingHolder>, DataBindingEpoxyModel.DataBindingHolder>) = apply {
        // onMutation comes first, so Epoxy can flag a listener set after the model was added.
        onMutation()
        visibilityListener = listener
    }

    @Suppress("UNCHECKED_CAST")
    override fun onVisibilityStateChanged(visibilityState: Int, view: DataBindingEpoxyModel.DataBindingHolder) {
        // The listener takes model, view and state, in a different order from this override's
        // state-first parameters.
        visibilityListener?.onVisibilityStateChanged(this as EpoxyModel<DataBindingEpoxyModel.DataBindingHolder>, view, visibilityState)
    }
}

/** An assessment's result (layout/report.xml); its report state goes to the layout as variable 31. */
class ReportModel : ReportVisibilityModel(R.layout.report) {
    @JvmField
    var viewState = AnalysisReportState()

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding.setVariable(31, viewState)
    }

    /**
     * viewState takes part in diffing, so a new state makes Epoxy rebind the row.
     */
    override fun equals(other: Any?) = other is ReportModel && super.equals(other) && viewState == other.viewState

    override fun hashCode() = 31 * super.hashCode() + viewState.hashCode()
}
