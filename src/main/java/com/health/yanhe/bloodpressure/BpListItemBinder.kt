/*
 * Binds one blood pressure record row in the day list. It sets value text and color from the
 * reading's high, low and type, and sets a background that marks the selected row and the last
 * row. A tap forwards the record to the fragment through BpDayRecordClickAction. position is fixed
 * at construction and compared with the state's list size, so each row needs its own instance.
 */
package com.health.yanhe.bloodpressure

import click.setOnClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.HealthDataDetalListBpItemBinding
import app.zennevik.BpDataState
import app.epoxy.models.BpRecordModel
import app.util3.CommonUtils

class BpListItemBinder(
    val position: Int,
    val state: BpDataState,
    val fragment: BpDayFrag2,
) : OnModelBoundListener<EpoxyModel<*>, Any> {

    override fun onModelBound(model: EpoxyModel<*>, holder: Any, index: Int) {
        val state = this.state
        val fragment = this.fragment
        val cardModel = model as BpRecordModel
        val dataHolder = holder as DataBindingEpoxyModel.DataBindingHolder
        val binding = dataHolder.dataBinding as HealthDataDetalListBpItemBinding
        binding.bpValue.text = CommonUtils.getBpStringForType(
            cardModel.reading.highPressure,
            cardModel.reading.lowPressure,
            cardModel.bpType().toInt()
        )
        // Color is derived from the same three inputs as the text, so both stay consistent.
        binding.bpValue.setTextColor(
            CommonUtils.getBpColorForType(
                cardModel.reading.highPressure,
                cardModel.reading.lowPressure,
                cardModel.bpType().toInt()
            )
        )
        // A row counts as selected when the model's selected reading has this row's reading id.
        val isSelected = cardModel.selected?.id == cardModel.reading.id
        // The last row of the list uses the shape with rounded bottom corners.
        if (position == state.list.size - 1) {
            dataHolder.dataBinding.root.setBackgroundResource(
                if (isSelected) R.drawable.shape_bg_fafafa_bottom_8 else R.drawable.shape_bg_white_bottom_8
            )
        } else {
            dataHolder.dataBinding.root.setBackgroundResource(
                if (isSelected) R.color.color_fffafafa else R.color.white
            )
        }
        dataHolder.dataBinding.root.setOnClick(action = BpDayRecordClickAction(fragment, cardModel))
    }
}
