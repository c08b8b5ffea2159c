/*
 * A stateless singleton wires the pair button of a DevicePairItemModel row to
 * YheBindDeviceTipNavigateAction. It holds no fields, so one instance serves every row.
 */
package com.health.yanhe.search

import click.bindClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.DevicePairItemBinding
import models.DevicePairItemModel

object PairButtonBinder :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // Only btnPair gets a click handler; the rest of the row gets none here.
        val item = model as DevicePairItemModel
        (holder.dataBinding as DevicePairItemBinding).btnPair.bindClick(YheBindDeviceTipNavigateAction)

    }
}
