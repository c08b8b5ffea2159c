package com.health.yanhe.mine.ota

import android.content.Intent
import android.view.View
import app.dialog.AlertDialogBuilder
import command.DeviceCommandSender
import vh.OutgoingRequest
import com.health.yanhe.base2.bleconnect.task.Y007ConnectTask
import app.calendar.SettingsClickListener
import app.epoxy.models.DeviceListItemModel
import app.epoxy.models.DeviceDetailWatchStateItemModel
import app.transfer3.ToastEvent
import com.alibaba.android.arouter.launcher.ARouter
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.withState
import kotlinx.coroutines.launch
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.store.DialManagerActivity
import events.EventBus

/* The Y007 device page's taps that its row binders name (the page's other taps are the Epoxy*ClickAction classes). */

/** The watch-face store's "more": the dial manager for this watch. */
class Y007MoreClick(private val activity: Y007GartaroOTAActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, DialManagerActivity::class.java).putExtra("deviceInfo", activity.deviceInfo))
    }
}

/** The user-guide row: the Y007 help and feedback page. */
class Y007StageClick(private val activity: Y007GartaroOTAActivity) : () -> Unit {
    override fun invoke() {
        SettingsClickListener.helpFeedbackClick.onClick(activity.getViewBinding().root)
    }
}

/** The state row's retry: connect the watch again. */
class Y007RetryClick(private val activity: Y007GartaroOTAActivity, private val model: DeviceDetailWatchStateItemModel) : () -> Unit {
    override fun invoke() {
        if (model.item().isBound()) return
        activity.lifecycleScope.launch {
            if (activity.deviceConnect.preCommonConnectCheck(null, false)) {
                Y007ConnectTask.start(activity, activity.deviceInfo!!, null)
            }
        }
    }
}

/** The settings row: the watch's time and display settings; only while the watch is connected. */
class Y007SetClick(private val model: DeviceListItemModel, private val activity: Y007GartaroOTAActivity) : () -> Unit {
    override fun invoke() {
        if (!model.connected) {
            EventBus.post(ToastEvent(R.string.watch_disconnect, 1))
            return
        }
        ARouter.getInstance().build("/y007/settings").withParcelable("deviceInfo", activity.deviceInfo!!).navigation()
    }
}

/** The weather card: the watch's weather push settings; only while the watch is connected. */
class Y007DeviceLeftClick(private val activity: Y007GartaroOTAActivity) : () -> Unit {
    override fun invoke() = openConnected(activity, "/y007/weather")
}

/** The alarm card: the watch's alarms; only while the watch is connected. */
class Y007DeviceRightClick(private val activity: Y007GartaroOTAActivity) : () -> Unit {
    override fun invoke() = openConnected(activity, "/alarm/main")
}

private fun openConnected(activity: Y007GartaroOTAActivity, path: String) {
    if (!withState(activity.viewModel) { it.isBound() }) {
        EventBus.post(ToastEvent(R.string.watch_disconnect, 1))
        return
    }
    ARouter.getInstance().build(path).withParcelable("deviceInfo", activity.deviceInfo!!).navigation()
}

/** The factory-reset row: after confirmation the watch is told to reset (frame 0x7B, guessed); only while it is connected. */
class Y007FactoryResetClick(private val model: DeviceListItemModel, private val activity: Y007GartaroOTAActivity) : () -> Unit {
    override fun invoke() {
        if (!model.connected) {
            EventBus.post(ToastEvent(R.string.watch_disconnect, 1))
            return
        }
        val dialog = AlertDialogBuilder(activity).create()
        dialog.setTitle(activity.getString(R.string.FA0265))
        dialog.setMessage(activity.getString(R.string.FA0265) + "?")
        dialog.setNegativeButton(activity.getString(R.string.cancel), SettingsClickListener.gartaroOtaClick)
        dialog.setPositiveButton(activity.getString(R.string.sure), View.OnClickListener {
            DeviceCommandSender.send(OutgoingRequest("恢复出厂", byteArrayOf(0xAB.toByte(), 0, 3, 0xFF.toByte(), 0x7B, 0x80.toByte()), true, 0))
        })
        dialog.show()
    }
}
