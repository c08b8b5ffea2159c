/*
 * Binds one vip detail tab row. It reads the label from the shared state by the model's position,
 * highlights the tab when its position matches the model's select index, and sends clicks to a tab
 * select action.
 */
package com.health.yanhe.bpvip

import android.view.View
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.BpVipDetailTabItemBinding
import models.VipDetailTabModel_
import state.VipDetailState

class VipDetailTabBinder(val state: VipDetailState,val activity:VipDetailActivity): OnModelBoundListener<EpoxyModel<Any?>, Any?> {
    override fun onModelBound(model: EpoxyModel<Any?>?, boundObject: Any?, position: Int) {
        model as VipDetailTabModel_
        boundObject as DataBindingEpoxyModel.DataBindingHolder
        val binding = boundObject.dataBinding as BpVipDetailTabItemBinding
        // model.position indexes state.values, so values needs an entry for every tab position.
        binding.tvTab.text = this.state.values[model.position]
        val seleceted = model.select == model.position
        // For example, with select 2 only the tab at position 2 gets the white background.
        // Resource 0 clears it on the others, so a recycled view drops the old highlight.
        binding.tvTab.setBackgroundResource(if (seleceted) R.drawable.shape_bg_white_top_12 else 0)
        binding.vExportSelect.visibility = if (seleceted) View.VISIBLE else View.GONE
        ViewClickHelper.setOnClick(
            binding.root,
            action = VipDetailTabSelectAction(activity,model)
        )
    }
}
