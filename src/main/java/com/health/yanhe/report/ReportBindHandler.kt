/*
 * Fills two kinds of health report rows after Epoxy has bound them, choosing the row by a fixed
 * position flag that only the two public constructors set. The constructor taking
 * BindingModelMarkerH sets the flag to 0 and needs a HealthReportDetailActivity, while the one
 * taking EmptyMarkerJ sets it to 1. onModelBound casts builder, activity, model and binding to the
 * types its branch expects, so a handler attached to the wrong model kind throws
 * ClassCastException. The blood pressure data row reads its figures from the shared ReportState.
 */
package com.health.yanhe.report

import android.app.Activity
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.HealthReportBpListTimesBinding
import databinding.HealthReportPdfPage2BpDataBinding
import app.epoxy.models.BindingModelMarkerH
import app.epoxy.models.EmptyMarkerJ
import models.HealthReportBpListTimesModel
import app.epoxy.models.HealthReportPdfPage2BpDataModel
import report.ReportState
import com.itxca.spannablex.spannable
import extensions.toRoundInt as roundValue

// position 0 binds the bp list times item, any other value the pdf page 2 bp data item
class ReportBindHandler private constructor(
    val position: Int,
    val builder: Any,
    val activity: Activity,
    val state: ReportState
) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    /**
     * Pairs flag 0 with a BindingModelMarkerH builder and the detail activity, which the 0 branch
     * casts back. The private primary constructor keeps any other pairing out.
     */
    constructor(builder: BindingModelMarkerH, activity: HealthReportDetailActivity, state: ReportState) :
        this(0, builder, activity, state)

    /**
     * Pairs flag 1 with an EmptyMarkerJ builder. Any Activity is accepted here because the other
     * branch only uses it as a context for the date span.
     */
    constructor(state: ReportState, builder: EmptyMarkerJ, activity: Activity) :
        this(1, builder, activity, state)

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        boundObject: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        when (position) {
            0 -> {
                val bpBuilder = builder as BindingModelMarkerH
                val detailActivity = activity as HealthReportDetailActivity

                val bpListItemModel = model as HealthReportBpListTimesModel
                val viewBinding = boundObject.dataBinding as HealthReportBpListTimesBinding

                viewBinding.tvLabelOne.text = bpBuilder.spannable(totalSpannable(detailActivity, state))
                viewBinding.tvLabelTwo.text = bpBuilder.spannable(watchSpannable(detailActivity, state))
                viewBinding.tvLabelThree.text = bpBuilder.spannable(manualSpannable(detailActivity, state))
            }
            else -> {
                val pdfBuilder = builder as EmptyMarkerJ
                val healthReportPdfPage2BpDataModel = model as HealthReportPdfPage2BpDataModel
                val viewBinding = boundObject.dataBinding as HealthReportPdfPage2BpDataBinding

                // The times st and et are multiplied by 1000L before formatting, which makes the
                // product a Long. For example, 1,700,000,000 times 1000 would overflow an Int.
                // Every !! here and below throws NullPointerException if reportDetail is still
                // null when the row binds.
                viewBinding.tvDateRange.text = pdfBuilder.spannable(DuringTimeSpan(activity, "${ReportHelper.dateFormat.format(state.reportDetail!!.report.st * 1000L)} - ${ReportHelper.dateFormat.format(state.reportDetail!!.report.et * 1000L)}"))
                // The average systolic and diastolic values are each passed through roundValue and
                // joined with a slash.
                viewBinding.tvAvgBp.text = "${state.reportDetail!!.report.avsbp.roundValue()}/${state.reportDetail!!.report.avdbp.roundValue()}"
                viewBinding.tvMbp.apply { text = state.reportDetail!!.report.mbp.roundValue().toString() }
                viewBinding.tvPp.apply { text = state.reportDetail!!.report.pp.roundValue().toString() }
                viewBinding.tvMap.apply { text = state.reportDetail!!.report.map.roundValue().toString() }

                // The proportion view takes the whole pdfBpTypeList from the state, not a copy
                // made here.
                viewBinding.proportionView.data = state.pdfBpTypeList
            }
        }
    }
}
