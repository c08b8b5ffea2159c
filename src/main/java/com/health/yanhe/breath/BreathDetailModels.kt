package com.health.yanhe.breath

import androidx.core.content.ContextCompat
import app.breath.BreathDetailState
import app.epoxy.models.BpCardModel
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.MoreAboutBpModel
import app.epoxy.models.ValueUnitModel
import app.heat.HeatSummaryText
import com.alibaba.android.arouter.launcher.ARouter
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.health.yanhe.App
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import databinding.CommonTimeSelect2Binding
import app.epoxy.models.BreathChartModel

/**
 * The rows of a breathing page ([type] day / week / month / year): the date bar whose arrows call
 * [previous] / [next], the shared block (the selected reading's or period's value, the chart, the
 * period's highest and lowest under [title]) and the explanation row.
 */
fun breathModels(
    controller: EpoxyController, viewModel: BreathDataDetailViewModel, state: BreathDetailState,
    type: HealthDataType, title: String, previous: () -> Unit, next: () -> Unit
) {
    val context = App.context
    val none = context.getString(R.string.health_default_value)
    controller.add(CommonTimeSelect2BindingModel().apply {
        id("time_select")
        time(state.formatDateLabel())
        selectTime(state.formatDateLabel())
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
        val selected = state.currentCharData
        add(ValueUnitModel().apply {
            id("value_unit")
            summary(
                if (selected == null) HeatSummaryText(none, "", "")
                else HeatSummaryText(selected.displayText(), context.getString(R.string.bmp_unit), "")
            )
        })
        add(BreathChartModel(type).apply {
            id("chart")
            selectData(selected)
            xTime(state.now.millis / 1000)
            list(state.list)
            onSelect { bean ->
                viewModel.updateCurrentSelectData(bean)
                if (bean != null) viewModel.updateXtime(bean.dayTimestamp)
            }
        })
        // A zero max or min shows the default placeholder instead of the number.
        add(BpCardModel().apply {
            id("summary")
            title(title)
            first(HeatSummaryText(if (state.maxBreath == 0) none else state.maxBreath.toString(), context.getString(R.string.bmp_unit), context.getString(R.string.FA0314)))
            second(HeatSummaryText(if (state.minBreath == 0) none else state.minBreath.toString(), context.getString(R.string.bmp_unit), context.getString(R.string.FA0315)))
            icon(ContextCompat.getDrawable(context, R.drawable.icon_titlebreathing))
        })
    })
    controller.add(MoreAboutBpModel().apply {
        id("footer")
        title(context.getString(R.string.FA0345))
        clickListener { ARouter.getInstance().build("/breath/dsp").navigation(it.context) }
    })
}
