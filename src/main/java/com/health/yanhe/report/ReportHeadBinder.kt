/*
 * Fills the data-binding views of two report header rows when Epoxy binds them: the interactive
 * header of the report detail screen and the header of the sixth PDF page. The private constructor
 * stores a type flag plus two untyped slots whose contents swap with the row kind. onModelBound
 * casts them back according to that flag. Both branches read the shared ReportState and
 * force-unwrap reportDetail, so binding must come after the report has loaded. The detail branch
 * also reads the model's item and hands part of its work to a posted HeadLayoutRunnable.
 */
package com.health.yanhe.report

import android.app.Activity
import android.view.View
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import app.helper.AppNotifySetter
import app.helper.DensityUtils
import common.DeviceUtils
import app.helper.ValueFormatter
import databinding.HealthReportHeadBinding
import databinding.HealthReportPdfPage6HeadBinding
import extensions.buildText
import extensions.toRoundInt
import app.util3.CommonUtils
import app.epoxy.models.ItemTagThirteen
import app.epoxy.models.ReportHeadModel
import models.ReportPdfPage6HeadBuilder
import app.epoxy.models.ReportPdfPage6HeadModel
import reportui.HeadLayoutRunnable
import report.ReportState
import extensions.click

/**
 * Type 0 holds an ItemTagThirteen, then a HealthReportDetailActivity. Type 1 holds an Activity,
 * then a ReportPdfPage6HeadBuilder. Any other pairing fails at the casts in onModelBound.
 */
class ReportHeadBinder private constructor(
    private val type: Int,
    private val state: ReportState,
    private val headOrActivity: Any,
    private val activityOrHead: Any
)  : OnModelBoundListener<EpoxyModel<Any>, Any> {

    // binds the pdf page 6 head
    constructor(
        activity: Activity,
        state: ReportState,
        page6Head: ReportPdfPage6HeadBuilder
    ) : this(1, state, activity, page6Head)

    // binds the report detail head
    constructor(
        state: ReportState,
        centerWithEndLambda: ItemTagThirteen,
        activity: HealthReportDetailActivity
    ) : this(0, state, centerWithEndLambda, activity)

    override fun onModelBound(
        model: EpoxyModel<Any>,
        view: Any,
        position: Int
    ) {
        when (type) {
            0 -> {
                val centerWithEndLambda = headOrActivity as ItemTagThirteen
                val activity = activityOrHead as HealthReportDetailActivity
                model as ReportHeadModel
                view as DataBindingEpoxyModel.DataBindingHolder
                (view.dataBinding as HealthReportHeadBinding).apply {
                    // Level text and level color both come from ReportHelper for the same aocrl
                    // value, so they always describe the same level.
                    tvAskLevel.text=ReportHelper.getScoreText(state.reportDetail!!.report.aocrl)
                    tvAskLevel.setTextColor(ReportHelper.getScoreColor(state.reportDetail!!.report.aocrl))
                    // Each title gets text built by centerWithEndLambda, with a lambda that wraps
                    // its argument in parentheses.
                    tvType.text= centerWithEndLambda.buildText{"($it)"}
                    tvType.click {
                    }
                    // A stored bpType of -1 falls back to the app-wide standard from
                    // AppNotifySetter. Both the text and the color below are classified against
                    // that one value.
                    val bpType = if(state.reportDetail!!.report.bpType==-1) AppNotifySetter.getBpStandard() else state.reportDetail!!.report.bpType
                    tvBpAvg.text= CommonUtils.getBpStringForType(state.reportDetail!!.report.avsbp.toRoundInt(),state.reportDetail!!.report.avdbp.toRoundInt(),
                        bpType)
                    tvBpAvg.setTextColor(CommonUtils.getBpColorForType(
                        state.reportDetail!!.report.avsbp.toRoundInt(),
                        state.reportDetail!!.report.avdbp.toRoundInt(),
                        bpType))
                    tvBpTitle.text=centerWithEndLambda.buildText{ "($it)"}
                    tvBpTitle.click {
                    }
                    tvRiskTitle.text= centerWithEndLambda.buildText { "($it)" }
                    tvRiskTitle.click {
                    }
                    tvSportTitle.text= centerWithEndLambda.buildText{ "($it)"}
                    tvSportTitle.click {
                    }
                    tvSleepTitle.text=centerWithEndLambda.buildText { "($it)" }
                    tvSleepTitle.click {
                    }
                    // post queues the runnable on the view's message queue, so it runs after this
                    // bind returns rather than inside it.
                    llData.post(HeadLayoutRunnable(model, activity, this))
                    // Exactly one of tvAskLevel and tvGoEvaluate is visible: the level when uraId
                    // is non-empty, and the evaluate prompt when uraId is null or empty.
                    tvAskLevel.visibility = if (!model.item.uraId.isNullOrEmpty()) View.VISIBLE else View.GONE
                    tvGoEvaluate.visibility = if (model.item.uraId.isNullOrEmpty()) View.VISIBLE else View.GONE
                    // A tap anywhere on the row builds an AskStartAction for this model and
                    // invokes it at once.
                    root.click { AskStartAction(model)() }

                    // sportsDuration is split as seconds. For example, 5400 gives 1 hour and 30
                    // minutes, shown as "1:30". Minutes are zero-padded, so 3660 shows "1:01".
                    val hours = model.item.sportsDuration/60/60
                    val minutes = model.item.sportsDuration/60%60
                    tvExerciseDurationValue.text= centerWithEndLambda.buildText { "$hours:${minutes.toString().padStart(2, '0')}" }
                    // A weight that truncates to 0 shows the placeholder. Otherwise the item's own
                    // unit decides; when it is null, the stored device weight unit is used
                    // instead. Only a unit of 0 keeps the raw weight. Any other or missing value
                    // passes the weight through DensityUtils.convertWeight first.
                    tvWeight.text=if(0==model.item.weight.toInt()){
                        activity.getString(R.string.health_default_value)
                    }else if(model.item.unit==null){
                        val weightUnit = DeviceUtils.Store.weightUnit.value
                        if(weightUnit==null || weightUnit!=0){
                            ValueFormatter.format(DensityUtils.convertWeight(model.item.weight.toFloat()).toFloat())
                        }else{
                            ValueFormatter.format(model.item.weight.toFloat())
                        }
                    }else{
                        val unit = model.item.unit
                        if(unit==null || unit!=0){
                            ValueFormatter.format(DensityUtils.convertWeight(model.item.weight.toFloat()).toFloat())
                        }else{
                            ValueFormatter.format(model.item.weight.toFloat())
                        }
                    }
                    // Label and color are set only for a non-zero weight. A weightState outside
                    // 1..4 gives an empty label and color 0, which is a fully transparent ARGB
                    // value.
                    if(0 !=model.item.weight.toInt()) {
                        val weightBmpLevelStr = when (model.item.weightState) {
                            1 -> {
                                activity.getString(R.string.bmp_level_0)
                            }
                            2 -> {
                                activity.getString(R.string.bmp_level_1)
                            }
                            3 -> {
                                activity.getString(R.string.bmp_level_2)
                            }
                            4 -> {
                                activity.getString(R.string.bmp_level_3)
                            }
                            else ->
                                ""
                        }
                        // These hex literals exceed Int range, so Kotlin types them as Long.
                        // toInt() keeps the low 32 bits, giving the signed ARGB Int that
                        // setTextColor takes.
                        val color=when (model.item.weightState) {
                            1 -> {
                                0xFF2199F8.toInt()
                            }
                            2 -> {
                                0xFF4DD1C7.toInt()
                            }
                            3 -> {
                                0xFFFFB808.toInt()
                            }
                            4 -> {
                                0xFFFF5219.toInt()
                            }
                            else ->
                                0
                        }
                        tvWeightLevel.text=weightBmpLevelStr
                        tvWeightLevel.setTextColor(color)
                    }

                    // The breath value is shown only when sqi is non-null and does not truncate to
                    // 0. Both null and 0 show the placeholder.
                    tvBreathDataVal.text=if(state.reportDetail!!.report.sqi!=null && state.reportDetail!!.report.sqi?.toInt()!=0){
                        state.reportDetail!!.report.sqi!!.toRoundInt().toString()
                    }else{
                        activity.getString(R.string.health_default_value)
                    }
                }
            }
            else -> {
                // In this branch the first slot is the Activity, the reverse of the detail branch.
                val activity = headOrActivity as Activity
                val page6Head = activityOrHead as ReportPdfPage6HeadBuilder
                model as ReportPdfPage6HeadModel
                view as DataBindingEpoxyModel.DataBindingHolder
                (view.dataBinding as HealthReportPdfPage6HeadBinding).apply {
                    tvTitle.text = activity.getString(R.string.FA0720)
                    // st and et are multiplied by 1000L, so they are treated as epoch seconds and
                    // turned into milliseconds before formatting as "start - end".
                    val timeRange = ReportHelper.dateFormat.format(state.reportDetail!!.report.st * 1000L) + " - " +
                            ReportHelper.dateFormat.format(state.reportDetail!!.report.et * 1000L)
                    tvTime.text = page6Head.buildText { timeRange }
                    tvTotal.text = state.reportDetail!!.report.total.toString()
                    tvManualCount.text = state.reportDetail!!.report.manualCount.toString()
                    tvWatchCount.text = state.reportDetail!!.report.watchCount.toString()
                }
            }
        }
    }
}
