/*
 * Binds either the vip rights row or the blood pressure trend row, chosen by type. source has no
 * fixed type. Type 0 expects a ModelMarkerEleven and a HealthReportVipRightActivity, and any other
 * type expects a ReportState and only uses the activity as a context. A wrong pairing throws
 * ClassCastException, and the trend branch needs reportDetail to be non-null.
 */
package com.health.yanhe.report

import android.app.Activity
import android.content.Context
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.HealthReportPdfPage2BpTrendBinding
import databinding.HealthReportVipRightBinding
import app.epoxy.models.HealthReportVipRightModel
import app.epoxy.models.ModelMarkerEleven
import app.epoxy.models.ReportPdfPage2BpTrendModel
import report.ReportState
import com.itxca.spannablex.spannable
import extensions.toRoundInt

// type 0 binds the vip rights item, any other value the pdf page 2 bp trend item
class ReportVipBpBinder(
    val source: Any,
    val activity: Activity,
    val type: Int
) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        boundObject: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        when (type) {
            0 -> {
                // Each of the three rights lines is built through the same ModelMarkerEleven
                // receiver, with its own title span for the activity.
                val modelMarkerEleven = source as ModelMarkerEleven
                val healthReportVipRightActivity =
                    activity as HealthReportVipRightActivity
                val healthReportVipRightModel =
                    model as HealthReportVipRightModel
                val viewBinding = boundObject.dataBinding as HealthReportVipRightBinding
                viewBinding.tvRightOne.text =
                    modelMarkerEleven.spannable(EpoxyTitleSpanFirst(healthReportVipRightActivity))
                viewBinding.tvRightTwo.text =
                    modelMarkerEleven.spannable(EpoxyTitleSpanSecond(healthReportVipRightActivity))
                viewBinding.tvRightThree.text =
                    modelMarkerEleven.spannable(EpoxyTitleSpanThird(healthReportVipRightActivity))
            }
            else -> {
                val reportVipBpBinder = source as ReportState
                // The activity is used only to look up the placeholder string.
                val context: Context = activity
                val healthReportPdfPage2BpTrendModel =
                    model as ReportPdfPage2BpTrendModel
                val viewBinding = boundObject.dataBinding as HealthReportPdfPage2BpTrendBinding

                // The empty check uses toInt of the systolic average, not its rounded value. If
                // the average is fractional, anything below 1 shows health_default_value instead
                // of numbers. Only the systolic value is tested, and the diastolic value is shown
                // next to it without a check.
                viewBinding.tvDayBp.text =
                    if (reportVipBpBinder.reportDetail!!.report.davsbp.toInt() == 0) context.getString(R.string.health_default_value) else
                        "${reportVipBpBinder.reportDetail!!.report.davsbp.toRoundInt()}/${reportVipBpBinder.reportDetail!!.report.davdbp.toRoundInt()}"
                // The night average follows the same rule: its systolic integer part being 0 shows
                // the placeholder.
                viewBinding.tvNightBp.text =
                    if (reportVipBpBinder.reportDetail!!.report.navsbp.toInt() == 0) context.getString(R.string.health_default_value) else
                        "${reportVipBpBinder.reportDetail!!.report.navsbp.toRoundInt()}/${reportVipBpBinder.reportDetail!!.report.navdbp.toRoundInt()}"
                // The morning average follows the same rule as the day and night lines.
                viewBinding.tvMorningBp.text =
                    if (reportVipBpBinder.reportDetail!!.report.mavsbp.toInt() == 0) context.getString(R.string.health_default_value) else
                        "${reportVipBpBinder.reportDetail!!.report.mavsbp.toRoundInt()}/${reportVipBpBinder.reportDetail!!.report.mavdbp.toRoundInt()}"
            }
        }
    }
}
