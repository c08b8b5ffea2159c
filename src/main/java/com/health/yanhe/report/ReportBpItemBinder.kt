/*
 * Fills the views of two Epoxy data-binding rows in the blood pressure part of a report detail
 * screen when Epoxy binds them. One listener class serves both rows: the public constructor that
 * is called fixes a private type flag, and onModelBound branches on that flag to cast the model,
 * holder and binding to the matching classes. The trend row reads three systolic/diastolic average
 * pairs from the shared ReportState. Every access force-unwraps reportDetail, so binding must
 * happen only after the report has loaded.
 */
package com.health.yanhe.report

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.HealthReportBpListHeadBinding
import databinding.HealthReportBpTrendItemBinding
import extensions.toRoundInt
import app.epoxy.models.BpTrendItemModel
import app.epoxy.models.ReportBpListHeadModel
import report.ReportState
import extensions.click

/**
 * Type 0 means the list head and any other value means the trend item. The two public constructors
 * differ only in argument order, so that order alone picks the row kind.
 */
class ReportBpItemBinder private constructor(
    private val type:Int,
    private val state: ReportState,
    private val activity: HealthReportDetailActivity
) : OnModelBoundListener<EpoxyModel<Any>, Any> {

    // binds the bp list head
    constructor(activity: HealthReportDetailActivity, state: ReportState) : this(0, state, activity)

    // binds the bp trend item
    constructor(state: ReportState, activity: HealthReportDetailActivity) : this(1, state, activity)

    override fun onModelBound(
        model: EpoxyModel<Any>,
        view: Any,
        position: Int
    ) {
        // A flag that does not match the bound model throws ClassCastException at the casts below,
        // so each instance must be registered only on its own model class.
        when(type){
            0->{
                model as ReportBpListHeadModel
                view as DataBindingEpoxyModel.DataBindingHolder
                (view.dataBinding as HealthReportBpListHeadBinding).apply {
                    btnAsk.click {
                    }
                }
            }
            else->{
                model as BpTrendItemModel
                view as DataBindingEpoxyModel.DataBindingHolder
                (view.dataBinding as HealthReportBpTrendItemBinding).apply {
                    // A systolic average that truncates to 0 (for example 0.7) shows the default
                    // placeholder. Otherwise both values go through toRoundInt and are joined as
                    // "systolic/diastolic". Only the systolic value is checked.
                    tvAmBp.text=
                        if(0==state.reportDetail!!.report.davsbp.toInt()){
                            activity.getString(R.string.health_default_value)
                        }else{
                            "${state.reportDetail!!.report.davsbp.toRoundInt()}/${state.reportDetail!!.report.davdbp.toRoundInt()}"
                        }
                    // Same placeholder rule, applied to the navsbp/navdbp pair.
                    tvPmBp.text=
                        if(0==state.reportDetail!!.report.navsbp.toInt()){
                            activity.getString(R.string.health_default_value)
                        }else{
                            "${state.reportDetail!!.report.navsbp.toRoundInt()}/${state.reportDetail!!.report.navdbp.toRoundInt()}"
                        }
                    // Same placeholder rule, applied to the mavsbp/mavdbp pair.
                    tvMeasureBp.text=
                        if(0==state.reportDetail!!.report.mavsbp.toInt()){
                            activity.getString(R.string.health_default_value)
                        }else{
                            "${state.reportDetail!!.report.mavsbp.toRoundInt()}/${state.reportDetail!!.report.mavdbp.toRoundInt()}"
                        }
                }
            }
        }

    }
}
