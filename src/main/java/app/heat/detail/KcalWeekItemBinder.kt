/*
 * Fills one row of the calorie breakdown list for the week view when Epoxy binds the row's model,
 * in the same way as the month binder. It uses the fragment only for string resources. The row
 * shows the type name, the kcal with its unit and that item's percentage of the kcal total in the
 * captured state's heatTypeList.
 */
package app.heat.detail

import app.databinding.HeatSummaryListItemBinding
import app.epoxy.models.HeatSummaryListItemBindingModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.heat2.KcalWeekFrag
import summary.HeatSummaryItem

class KcalWeekItemBinder(
    private val fragment: KcalWeekFrag,
    private val heatType: HeatSummaryItem,
    private val state: KcalDetailState
) : OnModelBoundListener<HeatSummaryListItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: HeatSummaryListItemBindingModel,
        boundObject: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // The cast assumes the holder was inflated from the heat summary list item layout.
        val binding = boundObject.dataBinding as HeatSummaryListItemBinding
        binding.tvName.text = fragment.getString(heatType.nameRes)
        // The percentage below is kcal times 100 divided by the sum over heatTypeList. For
        // example, 45 kcal out of a total of 180 gives 4500/180 = 25.
        binding.tvValue.text = "${heatType.kcal} ${fragment.getString(R.string.heat_unit_kcal)}"
        // Share of this heat type in the total kcal, as a percentage
        binding.percentView.setData(heatType.kcal*100 / state.heatTypeList.sumOf { it.kcal })

    }

}
