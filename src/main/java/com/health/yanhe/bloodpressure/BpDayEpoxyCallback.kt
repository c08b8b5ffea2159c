/*
 * Binds tap handlers and row styling onto blood pressure day-view Epoxy rows as each model is
 * bound, with one listener class serving two row types chosen by the kind given at construction.
 * Kind 0 treats the row as the more-about card and sends taps to dayCardClick. Any other kind
 * treats the row as a measurement record, which is tinted, labelled and sent to dayBpItemClick,
 * both with the owning BpDayFrag2.
 */
package com.health.yanhe.bloodpressure

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.HealthDataDetalListBpItemBinding
import extensions.onThrottledClick
import app.epoxy.models.BpRecordModel
import app.epoxy.models.MoreAboutBpModel
import app.util3.CommonUtils

/**
 * kind must match the model type bound to this listener, because the unchecked casts below throw
 * ClassCastException otherwise.
 */
class BpDayEpoxyCallback(
    val frag: BpDayFrag2,
    val kind: Int
) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        view: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (kind) {
            0 -> {
                model as MoreAboutBpModel
                val binding = view.dataBinding
                binding.root.onThrottledClick(
                    withTrottle = false
                ) {
                    dayCardClick(
                        frag
                    )
                }
            }
            else -> {
                model as BpRecordModel
                val binding = view.dataBinding as HealthDataDetalListBpItemBinding
                val bloodPressure = model.selectedBloodPressure
                // highlight the row of the currently selected measurement
                val isSelected = bloodPressure != null && bloodPressure.id == model.bloodPressure.id
                // Both colours are set explicitly because held rows are reused for other records,
                // so a row highlighted earlier would otherwise keep the tint.
                view.dataBinding.root.setBackgroundResource(
                    if (isSelected) R.color.color_fffafafa else R.color.white
                )
                binding.typeView.apply {
                    // The label and its colour come from the same three inputs (high pressure, low
                    // pressure and bpType as Int), so text and colour always agree.
                    text = CommonUtils.getBpStringForType(
                        model.bloodPressure.highPressure,
                        model.bloodPressure.lowPressure,
                        model.bpType().toInt()
                    )
                    setTextColor(
                        CommonUtils.getBpColorForType(
                            model.bloodPressure.highPressure,
                            model.bloodPressure.lowPressure,
                            model.bpType().toInt()
                        )
                    )
                }

                // The listener is reattached on every bind, so a tap acts on the model currently
                // bound to this holder rather than an earlier one.
                view.dataBinding.root.onThrottledClick(
                    withTrottle = false
                ) {
                    dayBpItemClick(
                        frag, model
                    )
                }
            }
        }

    }
}
