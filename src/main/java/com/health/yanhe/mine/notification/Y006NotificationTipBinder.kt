package com.health.yanhe.mine.notification

import android.content.Intent
import click.bindClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.msg.MsgConfigHelperActivity
import databinding.NotificationTipItemBinding
import app.epoxy.models.ItemTagSixteen
import app.epoxy.models.NotificationTipItemHolder
import tips.getTipText

/**
 * Binds the permission tip row. The tip text's callback and a click on the whole row both start
 * the message settings (MsgConfigHelperActivity), where notification access is given.
 */
class Y006NotificationTipBinder(
    private val tipModel: ItemTagSixteen,
    private val activity: Y006NotificationMangerActivity
) : OnModelBoundListener<NotificationTipItemHolder, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: NotificationTipItemHolder,
        boundObject: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {

        // Throws ClassCastException if the holder's binding is not a NotificationTipItemBinding.
        val binding = boundObject.dataBinding as NotificationTipItemBinding
        binding.tipText.text = getTipText(tipModel) {
            activity.startActivity(Intent(activity, MsgConfigHelperActivity::class.java))
        }
        binding.root.bindClick(action = {
            activity.startActivity(Intent(activity, MsgConfigHelperActivity::class.java))
        })
    }
}
