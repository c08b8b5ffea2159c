/*
 * Fills the views of two report PDF pages each time Epoxy binds their models, reading every value
 * from the report held in a shared ReportState. A binder is made through one of two public
 * constructors, one for each model builder type, and that choice fixes its kind. onModelBound
 * casts the bound holder's binding to the generated class for that kind and writes text, colours
 * and spans into it. state.reportDetail must be non-null before any model is bound, since every
 * read uses !!. Spans are built by calling the spannable extension on the owner builder.
 */
package com.health.yanhe.report

import android.app.Activity
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.user.UserHelper
import app.AppContext
import databinding.HealthReportPdfPage1BaseInfoBinding
import databinding.HealthReportPdfPage6HeadBinding
import ext.formatCardNo
import ext.formatUserId
import com.itxca.spannablex.spannable
import extensions.toRoundInt as toRoundedInt
import app.helper.AppNotifySetter
import app.helper.DensityUtils
import app.helper.ValueFormatter
import models.HealthReportPdfPage1BaseInfoBindingModelBuilder
import models.HealthReportPdfPage6HeadBindingModelBuilder
import app.util3.CommonUtils
import report.ReportState

// kind 0 binds the page 1 base info, any other kind binds the page 6 list head
class ReportPdfPageBinder private constructor(val kind: Int, val activity: Activity, val state: ReportState, val owner: Any) : OnModelBoundListener<EpoxyModel<Any>, Any> {
    override fun onModelBound(model: EpoxyModel<Any>, boundObject: Any, position: Int) {
        when (kind) {
            0 -> {
                // The holder must be a DataBindingHolder whose binding is of this page's class;
                // any other layout makes the cast throw ClassCastException.
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportPdfPage1BaseInfoBinding

                val px = DensityUtils.dp2px(82f)
                val px1 = DensityUtils.dp2px(18f)
                // The pivot is 82dp across and half of 18dp down, so the pointer turns about that
                // point and not about its own centre.
                binding.aqhiPointer.pivotX = px
                binding.aqhiPointer.pivotY = px1/2
                // The rounded AQHI maps 0 to 100 onto 0 to 180 degrees with float division: 50
                // gives 90 degrees and 37 gives 66.6; values above 100 turn past 180.
                binding.aqhiPointer.rotation = state.reportDetail!!.report.aqhi.toRoundedInt()/100f*180
                // A non-empty health card number is shown in preference to the user id.
                binding.tvIdentity.text = activity.getString(R.string.FA0768)+":"+ if(UserHelper.ihealthCardNo.isNotEmpty()) UserHelper.ihealthCardNo.formatCardNo() else UserHelper.userId.formatUserId()
                binding.tvAge.text = activity.getString(R.string.FA0797)+":"+(state.reportDetail!!.report.age)


                binding.tvAqhi.text = state.reportDetail!!.report.aqhi.toRoundedInt().toString()
                binding.tvBp.text = state.reportDetail!!.report.avsbp.toRoundedInt().toString() +"/" +state.reportDetail!!.report.avdbp.toRoundedInt().toString()
                // A bpType of -1 falls back to the global blood pressure standard, so the level
                // text and colour below are judged against it.
                val bpType = if(state.reportDetail!!.report.bpType==-1) AppNotifySetter.getBpStandard() else state.reportDetail!!.report.bpType
                binding.tvBpLevel.text = CommonUtils.getBpStringForType(state.reportDetail!!.report.avsbp.toRoundedInt(),state.reportDetail!!.report.avdbp.toRoundedInt(),bpType)
                binding.tvBpLevel.setTextColor(CommonUtils.getBpColorForType(state.reportDetail!!.report.avsbp.toRoundedInt(),state.reportDetail!!.report.avdbp.toRoundedInt(),bpType))

                // a unit of 0 keeps the stored values, anything else converts them first
                val he = if(state.reportDetail!!.report.he.toInt()==0)
                    // toInt truncates, so any height below 1, such as 0.5, shows the placeholder
                    // and not a number.
                    AppContext.context.getString(R.string.health_default_value)
                else {
                    if(state.reportDetail!!.report.unit != 0)
                        ValueFormatter.format(DensityUtils.convertHeight(state.reportDetail!!.report.he)
                            .toFloat())+DensityUtils.getHeightUnitLabel() else
                        ValueFormatter.format(state.reportDetail!!.report.he.toFloat())+DensityUtils.getHeightUnitLabel()
                }
                // Weight takes the same path as height: a truncated zero shows the placeholder,
                // otherwise the value is converted or kept by unit.
                val we = if(state.reportDetail!!.report.weight.toInt()==0)
                    AppContext.context.getString(R.string.health_default_value)
                else {
                    if(state.reportDetail!!.report.unit != 0)
                        ValueFormatter.format(DensityUtils.convertWeight(state.reportDetail!!.report.weight.toFloat()).toFloat())+units.weightUnit() else
                        ValueFormatter.format(state.reportDetail!!.report.weight.toFloat())+units.weightUnit()
                }
                // The same weight value without a unit label, shown in the separate weight value
                // field.
                val bm = if(state.reportDetail!!.report.weight.toInt()==0)
                    AppContext.context.getString(R.string.health_default_value)
                else {
                    if(state.reportDetail!!.report.unit != 0)
                        ValueFormatter.format(DensityUtils.convertWeight(state.reportDetail!!.report.weight.toFloat()).toFloat()) else
                        ValueFormatter.format(state.reportDetail!!.report.weight.toFloat())
                }
                binding.tvAocrl.text = ReportHelper.getScoreText(state.reportDetail!!.report.aocrl)
                binding.tvAocrl.setTextColor(ReportHelper.getScoreColor(state.reportDetail!!.report.aocrl))

                binding.tvHeight.text = activity.getString(R.string.height)+":"+he
                binding.tvWeight.text = activity.getString(R.string.weight)+":"+we
                // Only 0 reads as female; every other value reads as male.
                binding.tvSex.text = activity.getString(R.string.sex)+":"+
                        (if(state.reportDetail!!.report.sex==0)
                            activity.getString(R.string.female)
                        else
                            activity.getString(R.string.male))
                // The duration is split into whole hours and leftover minutes; for an integer
                // count of seconds, 3725 gives 1 hour and 2 minutes.
                val hours = state.reportDetail!!.report.sportsDuration/60/60
                val mins = state.reportDetail!!.report.sportsDuration/60%60
                binding.tvSportsDuration.text = owner.spannable(SportDurationSpan(hours,mins,activity))
                binding.tvWeightValue.text = bm

                var wei = ""
                var color = 0
                // When weight truncates to 0, the level view is not written at all and keeps
                // whatever text and colour it already had.
                if(state.reportDetail!!.report.weight.toInt()!=0) {
                    // Only states 1 to 4 have level strings; any other state gives empty text.
                    wei=when (state.reportDetail!!.report.weightState) {
                        1 -> activity.getString(R.string.bmp_level_0)
                        2 -> activity.getString(R.string.bmp_level_1)
                        3 -> activity.getString(R.string.bmp_level_2)
                        4 -> activity.getString(R.string.bmp_level_3)
                        else -> ""

                    }
                    // These are packed ARGB colour ints; an unknown state gives 0, which is fully
                    // transparent.
                    color = when(state.reportDetail!!.report.weightState){
                        1-> -14575112
                        2-> -11677241
                        3-> -18424
                        4-> -44519
                        else -> 0
                    }
                    binding.tvWeightLevel.text = wei
                    binding.tvWeightLevel.setTextColor(color)
                }

                // A null SQI and one that truncates to 0 both show the placeholder; otherwise the
                // rounded value is shown.
                binding.tvSqi.text = if(state.reportDetail!!.report.sqi!=null) if(state.reportDetail!!.report.sqi!!.toInt()!=0)
                state.reportDetail!!.report.sqi!!.toRoundedInt().toString() else
                    activity.getString(R.string.health_default_value) else
                    activity.getString(R.string.health_default_value)
            }
            else -> {
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportPdfPage6HeadBinding

                binding.tvTitle.text = activity.getString(R.string.FA0720)

                // st and et are multiplied by 1000L so the seconds become milliseconds in Long
                // arithmetic; a time near 1.7 billion seconds times 1000 would overflow Int.
                val date = ReportHelper.dateFormat.format(state.reportDetail!!.report.st*1000L)+" - "+ReportHelper.dateFormat.format(state.reportDetail!!.report.et*1000L)
                binding.tvDateRange.text = owner.spannable(ListHeadNoEndTimeSpan(activity,date))
                // The three counts are shown as stored, with no placeholder for zero.
                binding.tvTotal.text = state.reportDetail!!.report.total.toString()
                binding.tvManualCount.text = state.reportDetail!!.report.manualCount.toString()
                binding.tvWatchCount.text = state.reportDetail!!.report.watchCount.toString()
            }
        }
    }

    /**
     * Passing the page 6 head builder selects kind 1.
     */
    constructor(activity: Activity, state: ReportState, owner: HealthReportPdfPage6HeadBindingModelBuilder) : this(1, activity = activity, state = state, owner = owner)

    /**
     * Passing the page 1 base info builder selects kind 0; the owner's type alone picks which
     * overload runs.
     */
    constructor(state: ReportState, activity: Activity, owner: HealthReportPdfPage1BaseInfoBindingModelBuilder)
            : this(
        0,
        activity = activity,
        state = state,
        owner = owner
    )
}
