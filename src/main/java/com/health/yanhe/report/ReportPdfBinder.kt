/*
 * Fills the data-binding views of three PDF report rows when Epoxy binds them: the blood pressure
 * summary, the risk score head and the blood pressure trend chart. The type passed in selects the
 * branch, and with it the model and binding classes that the casts expect. Every branch reads the
 * shared ReportState and force-unwraps reportDetail. The trend branch groups readings by formatted
 * day and rekeys each group as a day offset from the report start using startOfDayMillis. It then
 * hands the result to the chart.
 */
package com.health.yanhe.report

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import app.helper.AppNotifySetter
import databinding.HealthReportBpDataItemBinding
import databinding.HealthReportPdfBpTrendCharBinding
import databinding.HealthReportRiskHeadBinding
import extensions.toRoundInt
import health.DateFormats
import logging.Logger3
import models.HealthReportBpDataItemModel
import app.epoxy.models.HealthReportPdfBpTrendCharModel
import models.HealthReportRiskHeadModel
import report.ReportState
import extensions.click
import java.util.Calendar

/**
 * Type 0 is the summary, 1 is the risk head, and any other value is the trend chart.
 */
class ReportPdfBinder(
    private val state: ReportState,
    private val type:Int
) : OnModelBoundListener<EpoxyModel<Any>, Any> {

    override fun onModelBound(
        model: EpoxyModel<Any>,
        view: Any,
        position: Int
    ) {
        when(type){
            0->{
                model as HealthReportBpDataItemModel
                view as DataBindingEpoxyModel.DataBindingHolder
                (view.dataBinding as HealthReportBpDataItemBinding).apply {
                    tvBpAvg.text = "${state.reportDetail!!.report.avsbp.toRoundInt()}/${state.reportDetail!!.report.avdbp.toRoundInt()}"
                    tvMap.text = "${state.reportDetail!!.report.mbp.toRoundInt()}"
                    tvPp.text =  "${state.reportDetail!!.report.pp.toRoundInt()}"
                    tvPpb.text = "${state.reportDetail!!.report.map.toRoundInt()}"
                    // toList hands the chart a copy of bpTypeList, and invalidate asks the chart
                    // to redraw with it.
                    bpTypeChart.data=state.bpTypeList.toList()
                    bpTypeChart.invalidate()
                }
            }
            1->{
                model as HealthReportRiskHeadModel
                view as DataBindingEpoxyModel.DataBindingHolder
                (view.dataBinding as HealthReportRiskHeadBinding).apply {
                    tvScore.text=ReportHelper.getScoreText(state.reportDetail!!.report.aocrl)
                    val lp=ivScore.layoutParams as ConstraintLayout.LayoutParams
                    // ReportHelper maps the score to a horizontal bias that slides ivScore along
                    // its constraints. Assigning the params back makes the view apply the change.
                    lp.horizontalBias=ReportHelper.getScoreAlpha(state.reportDetail!!.report.aocrl)
                    ivScore.layoutParams=lp
                    btnAsk.click {
                    }
                }
            }
            else->{
                model as HealthReportPdfBpTrendCharModel
                view as DataBindingEpoxyModel.DataBindingHolder
                (view.dataBinding as HealthReportPdfBpTrendCharBinding).apply {
                    val vBpList=state.reportDetail!!.vbpList
                    // Grouping by the compact date string puts readings from the same formatted
                    // day together and keeps their original order inside each group.
                    val charMap=vBpList.groupBy{
                        DateFormats.compactDateFormat.format(it.dayTimestamp * 1000L)
                    }
                    // With no readings, the chart is not given new data.
                    if(charMap.isNotEmpty()){
//                            transform the report bloodpressure list as dayIndex and list<bloodpressure>
                        val xIndexMap=charMap.mapKeys {
                            val startDay = startOfDayMillis(state.reportDetail!!.report.st * 1000L)
                            // The key becomes the number of calendar days between the report start
                            // day and the day of the readings in this group.
                            val day = startOfDayMillis(it.value.first().dayTimestamp * 1000L)
                            // Dividing by one day in milliseconds and rounding absorbs an hour of
                            // daylight-saving shift. For example, a reading two calendar days
                            // after the start day gives key 2. If two groups produce the same
                            // offset, mapKeys keeps the last one.
                            Math.round((day - startDay) / 86400000.0).toInt()
                        }.mapValues { entry ->
                            entry.value.map{ it.copy(id = entry.key.toLong()) }
                        }
                        xIndexMap.onEach{
                            Logger3.tag("charMap").d("key ${it.key}")
                            Logger3.tag("charMap").d("value ${it.value.joinToString(separator = "\n", transform = { bp -> bp.toString() })}")
                        }
                        // Same -1 fallback to the app-wide standard as in the header binder.
                        val bpType=if(state.reportDetail!!.report.bpType==-1){
                            AppNotifySetter.getBpStandard()
                        }else{
                            state.reportDetail!!.report.bpType
                        }
                        chart.setData(xIndexMap,state.reportDetail!!.report.st ,bpType)
                    }
                }
            }
        }
    }

    /**
     * Truncates a millisecond timestamp to midnight in the default time zone. For example, 13:30
     * on a day becomes 00:00:00.000 of that same day, which lets two timestamps be compared by
     * calendar day.
     */
    private fun startOfDayMillis(millis: Long): Long {
        val c = Calendar.getInstance()
        c.timeInMillis = millis
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }
}
