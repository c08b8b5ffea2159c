/*
 * Wires the Y007 page's two-half function card each time Epoxy binds it. The holder is cast to the
 * card's data binding, the model to FunctionItemModel and the activity to the Y007 page. The
 * model's connect() decides both what a tap does and how the four texts are coloured. Because the
 * colours are recomputed on every bind, a change of connection shows once the card is bound again.
 */
package com.health.yanhe.mine.ota

import app.databinding.DeviceFunctionItme2Binding
import app.epoxy.models.FunctionItemModel
import app.helper.NotificationPermissionHelper
import app.transfer3.ToastEvent
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base.activity.OTARVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.ota.viewmodel.Y007MineDeviceViewModel
import events.EventBus

/**
 * Bind listener of the Y007 page's notification / health-alert card (type 2): the left half opens the watch's
 * notification settings once the app may read notifications (else it asks, and the page goes on when it
 * resumes), the right half the health alerts; both only while the watch is connected.
 */
class OtaSwitchBinder(val activity: OTARVBaseActivity, val type: Int) : OnModelBoundListener<EpoxyModel<Any>, Any> {
    override fun onModelBound(model: EpoxyModel<Any>, boundObject: Any, position: Int) {
        // Precondition: the activity must be a Y007GartaroOTAActivity, even though the constructor
        // accepts any OTARVBaseActivity; any other page makes this cast throw.
        val page = activity as Y007GartaroOTAActivity
        val itemModel = model as FunctionItemModel
        val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as DeviceFunctionItme2Binding
        ViewClickHelper.click(binding.clLeft) {
            if (!itemModel.connect()) {
                EventBus.post(ToastEvent(R.string.watch_disconnect, 1))
            } else if (!NotificationPermissionHelper.isEnabled(page)) {
                // The flag lives on the view model's companion, so it outlasts this bind; it is
                // set before the permission request is made.
                Y007MineDeviceViewModel.pendingNotificationCheck = true
                NotificationPermissionHelper.requestEnable(page)
            } else {
                NotificationPermissionHelper.markShown(page)
                // The !! throws if the page was opened without its deviceInfo extra.
                ARouter.getInstance().build("/notification/y007").withParcelable("deviceInfo", page.deviceInfo!!).navigation()
            }
        }
        ViewClickHelper.click(binding.clRight) {
            if (!itemModel.connect()) {
                EventBus.post(ToastEvent(R.string.watch_disconnect, 1))
            } else {
                ARouter.getInstance().build("/health_remind/config").withParcelable("deviceInfo", page.deviceInfo!!).navigation()
            }
        }
        // While connected, tvTwo and tvFour take 0xff333333 and tvOne and tvThree take 0xff666666;
        // while disconnected, all four take 0xff999999.
        binding.tvTwo.setTextColor(if (itemModel.connect()) 0xff333333.toInt() else 0xff999999.toInt())
        binding.tvOne.setTextColor(if (itemModel.connect()) 0xff666666.toInt() else 0xff999999.toInt())
        binding.tvFour.setTextColor(if (itemModel.connect()) 0xff333333.toInt() else 0xff999999.toInt())
        binding.tvThree.setTextColor(if (itemModel.connect()) 0xff666666.toInt() else 0xff999999.toInt())
    }
}
