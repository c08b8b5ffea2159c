/*
 * Binds Epoxy rows for four fixed kinds, shared through the companion constants. Kinds 0 and 1 set
 * the more-tip text by level and attach the day or month tip click. Kind 2 and any other kind only
 * cast the model and binding. The only state is kind, so one instance can serve every row of its
 * kind.
 */
package com.health.yanhe.bloodpressure

import click.setOnClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.HealthDataDetalBpMoreItemBinding
import databinding.HealthDataDetalCardItemBinding
import app.epoxy.models.BpCardModel
import app.epoxy.models.BpSpaceModel
import res.ResUtils

class BpMoreTipBinder(
    val kind: Int,
) : OnModelBoundListener<EpoxyModel<*>, Any> {

    override fun onModelBound(model: EpoxyModel<*>, holder: Any, position: Int) {
        when (kind) {
            0 -> {
                val cardModel = model as BpSpaceModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder)
                    .dataBinding as HealthDataDetalBpMoreItemBinding
                // Levels 1, 2 and 3 pick the _en, _eu and _jp strings. Any other level, 0
                // included, uses the plain bp_tip_level_more string.
                binding.tvMoreTip.text = ResUtils.getString(
                    when(cardModel.level) {
                        1-> R.string.bp_tip_level_more_en
                        2-> R.string.bp_tip_level_more_eu
                        3-> R.string.bp_tip_level_more_jp
                        else -> R.string.bp_tip_level_more
                    }
                )
                // Kinds 0 and 1 differ only in this action: the day tip here, the month tip below.
                binding.tvMoreTip.setOnClick(action = DayMoreTipAction())
            }

            1 -> {
                val cardModel = model as BpSpaceModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder)
                    .dataBinding as HealthDataDetalBpMoreItemBinding
                binding.tvMoreTip.text = ResUtils.getString(
                    when(cardModel.level) {
                        1-> R.string.bp_tip_level_more_en
                        2-> R.string.bp_tip_level_more_eu
                        3-> R.string.bp_tip_level_more_jp
                        else -> R.string.bp_tip_level_more
                    }
                )
                binding.tvMoreTip.setOnClick(action = MonthMoreTipAction())
            }

            2 -> {
                // Card items only check the model and binding types.
                val cardModel = model as BpCardModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder)
                    .dataBinding as HealthDataDetalCardItemBinding
            }

            else -> {
                // Like kind 2, this only casts, so a model or layout of another type throws
                // ClassCastException on bind.
                val cardModel = model as BpCardModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder)
                    .dataBinding as HealthDataDetalCardItemBinding
            }
        }
    }

    /**
     * Each constant fixes one kind. DEFAULT_CARD uses 3, which reaches the else branch.
     */
    companion object {
        @JvmField
        val DAY_TIP = BpMoreTipBinder(0)
        @JvmField
        val MONTH_TIP = BpMoreTipBinder(1)
        @JvmField
        val CARD = BpMoreTipBinder(2)
        @JvmField
        val DEFAULT_CARD = BpMoreTipBinder(3)
    }
}
