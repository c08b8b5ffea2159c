/*
 * Wires the left and right calendar arrows of a bound time-select row to the fragment that hosts
 * it, with kind choosing the fragment type. Each bind attaches fresh click handlers, so a recycled
 * holder always calls into the current fragment.
 */
package com.health.yanhe.heat2

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.CommonTimeSelect2Binding
import utils.clickWithBounce

class ChooseArrowCallback(
 val fragment:Fragment,
 val kind:Int
):OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        view: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {

        // Kind 0 expects a KcalDayFrag and any other value expects a KcalYearFrag; a fragment of
        // another type makes the cast throw when the row binds.
        when(kind){
            0->{
                val f = fragment as KcalDayFrag
                val binding = view.dataBinding as CommonTimeSelect2Binding
                binding.iconCalendarChooesLeft.clickWithBounce {
                    f.onLeftArrowClick()
                }
                binding.iconCalendarChooesRight.clickWithBounce {
                    f.onRightArrowClick()
                }

            }
            else ->{
                val f = fragment as KcalYearFrag
                val binding = view.dataBinding as CommonTimeSelect2Binding
                binding.iconCalendarChooesLeft.clickWithBounce {
                    f.onLeftArrowClick()
                }
                binding.iconCalendarChooesRight.clickWithBounce {
                    f.onRightArrowClick()
                }
            }
        }
    }
}
