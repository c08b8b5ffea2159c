/*
 * Singleton Epoxy bind listener that, on every bind of the code tip row, sets the tip text's click
 * to a shared tip-dialog action.
 */
package com.health.yanhe.bpvip

import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.BpVipHomeCodeTipLayoutBinding

object VipCodeTipBinder2 : OnModelBoundListener<EpoxyModel<Any?>, Any?> {
    override fun onModelBound(model: EpoxyModel<Any?>?, boundObject: Any?, position: Int) {
        // This cast throws if the holder is not a data binding holder.
        boundObject as DataBindingEpoxyModel.DataBindingHolder
        ViewClickHelper.setOnClick(
            (boundObject.dataBinding as BpVipHomeCodeTipLayoutBinding).tvTip,
            action = ShowTipDialogAction
        )
    }
}
