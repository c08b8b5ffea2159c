package app.epoxy.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import databinding.CommonTimeSelect2Binding

/**
 * The date bar of a health detail page: [time] and [selectTime] shown, [support] for the device,
 * its left / right arrows calling [previous] / [next].
 */
fun dateBarModel(
    time: String, selectTime: String, support: Boolean, previous: () -> Unit, next: () -> Unit
) = CommonTimeSelect2BindingModel().apply {
    id("time_select")
    time(time)
    selectTime(selectTime)
    support(support)
    onBind { _, holder, _ ->
        ((holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as CommonTimeSelect2Binding).apply {
            iconCalendarChooesLeft.setOnClickListener { previous() }
            iconCalendarChooesRight.setOnClickListener { next() }
        }
    }
}
