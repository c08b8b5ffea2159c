/*
 * Fills one heat summary row with a resource title, the item's value followed by the kcal unit,
 * and its percentage of the total of state.heatTypeList. Both local functions do the same work and
 * differ only in the fragment class they cast to for getString; the cast throws ClassCastException
 * if the fragment does not match kind.
 */
package app.heat.detail

import androidx.fragment.app.Fragment
import app.databinding.HeatSummaryListItemBinding
import app.epoxy.models.HeatSummaryListItemBindingModel
import app.heat.model.HeatSummaryItem
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.heat2.KcalDayFrag
import com.health.yanhe.heat2.KcalYearFrag

class KcalSummaryBinder(
    val fragment: Fragment, val item: HeatSummaryItem,
    val state: KcalDetailState,
    val kind: Int,
) : OnModelBoundListener<HeatSummaryListItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: HeatSummaryListItemBindingModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        fun no_loop() {
            val context = fragment as KcalDayFrag
            val itemBinding = holder.dataBinding as HeatSummaryListItemBinding
            itemBinding.p.text = context.getString(item.titleRes)
            itemBinding.q.text =
                "${item.value} ${context.getString(R.string.heat_unit_kcal)}"
            // Share is value*100 divided by the sum over heatTypeList, whose lambda parameter
            // shadows the outer item; e.g. value 30 of a total 120 gives 3000/120 = 25.
            itemBinding.o.setData(item.value * 100 / state.heatTypeList.sumOf { item -> item.value })
        }

        fun loop() {
            val context = fragment as KcalYearFrag
            val itemBinding = holder.dataBinding as HeatSummaryListItemBinding
            itemBinding.p.text = context.getString(item.titleRes)
            itemBinding.q.text =
                "${item.value} ${context.getString(R.string.heat_unit_kcal)}"
            itemBinding.o.setData(item.value * 100 / state.heatTypeList.sumOf { item -> item.value })
        }
        // 0 binds for the day fragment, anything else for the year fragment
        when (kind) {
            0 -> no_loop()
          else -> loop()
        }

    }
}
