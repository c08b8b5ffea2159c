/*
 * Attaches tap handlers to Epoxy rows as they are bound, with the kind given at construction
 * deciding which fragment and row type are assumed. Kind 0 wires the left and right calendar
 * arrows of a time-select row in BpDayFrag2 to dayLeftArrowClick and dayRightArrowClick. Any other
 * kind makes the whole more-about row in BpYearFrag2 call yearCardClick.
 */
package com.health.yanhe.bloodpressure

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.CommonTimeSelect2Binding
import extensions.onThrottledClick
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.MoreAboutBpModel

class BpYearEpoxyCallback(
    val fragment: Fragment,
    val kind: Int
) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        view: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // The casts in each branch throw ClassCastException when kind does not match the fragment
        // and model actually passed.
        when (kind) {
            0 -> {
                fragment as BpDayFrag2
                model as CommonTimeSelect2BindingModel
                val binding = view.dataBinding as CommonTimeSelect2Binding
                binding.iconCalendarChooesLeft.onThrottledClick(withTrottle = false) {
                    dayLeftArrowClick(fragment)
                }
                binding.iconCalendarChooesRight.onThrottledClick(withTrottle = false) {
                    dayRightArrowClick(fragment)
                }
            }
            else -> {
                fragment as BpYearFrag2
                model as MoreAboutBpModel
                val binding = view.dataBinding
                binding.root.onThrottledClick(
                    withTrottle = false
                ) {
                    yearCardClick(
                        fragment
                    )
                }
            }
        }
    }
}
