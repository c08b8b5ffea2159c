package com.health.yanhe.pressure2

import androidx.core.content.ContextCompat
import app.epoxy.models.BpCardModel
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.MoreAboutBpModel
import app.epoxy.models.ValueUnitModel
import app.heat.HeatSummaryText
import app.util2.AppUtils
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.health.yanhe.App
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import databinding.CommonTimeSelect2Binding
import models.PressureChartModel

/**
 * The rows of a stress page ([type] day / week / month / year): the date bar whose arrows call
 * [previous] / [next], the shared block (the selected bucket's value and level, the chart, the
 * period's highest and lowest under [title]) and the explanation row.
 */
fun stressModels(
    controller: EpoxyController, viewModel: PressureDataDetailViewModel, state: PressureDetailState,
    type: HealthDataType, title: String, previous: () -> Unit, next: () -> Unit
) {
    val context = App.context
    val none = context.getString(R.string.health_default_value)
    controller.add(CommonTimeSelect2BindingModel().apply {
        id("time_select")
        time(state.getTimeLabel())
        selectTime(state.getTimeLabel())
        support(state.deviceSupport)
        onBind { _, holder, _ ->
            ((holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as CommonTimeSelect2Binding).apply {
                iconCalendarChooesLeft.setOnClickListener { previous() }
                iconCalendarChooesRight.setOnClickListener { next() }
            }
        }
    })
    controller.add(GroupModel_().apply {
        id("gp_share")
        layout(R.layout.common_group_share)
        // A null selection shows the placeholder; otherwise the value with its level.
        val selected = state.selected
        add(ValueUnitModel().apply {
            id("value_unit")
            summary(
                if (selected == null) HeatSummaryText(none, "", "")
                else HeatSummaryText(selected.displayText(), AppUtils.getPressureText(selected.breathAvg), "")
            )
        })
        add(PressureChartModel(type).apply {
            id("chart")
            selectData(selected)
            xTime(state.now.millis / 1000)
            list(state.list)
            onSelect { bean ->
                viewModel.select(bean)
                if (bean != null) viewModel.setSelectTime(bean.dayTimestamp)
            }
        })
        // A zero max or min shows the default placeholder instead of the number.
        add(BpCardModel().apply {
            id("summary")
            title(title)
            first(HeatSummaryText(if (state.max == 0) none else state.max.toString(), "", context.getString(R.string.FA0310)))
            second(HeatSummaryText(if (state.min == 0) none else state.min.toString(), "", context.getString(R.string.FA0311)))
            icon(ContextCompat.getDrawable(context, R.drawable.icon_pressure2))
        })
    })
    controller.add(MoreAboutBpModel().apply {
        id("footer")
        title(context.getString(R.string.FA0341))
        clickListener { PressureHelper.showExplain(it.context) }
    })
}
