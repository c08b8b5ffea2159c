package bpdata

import android.content.Context
import app.epoxy.models.BpManagerNotifyItemModel_
import io.reactivex.functions.Consumer
import app.dispatch.MessageEvent
import events.EventBus

/**
 * The answer to the notification permission asked for by the reminder switch: once granted the
 * switch acts as it does where no permission is needed; refused, it stays as it is.
 */
class NotifyPermissionCallback(val model: BpManagerNotifyItemModel_, val context: Context) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (!granted) return
        val task = model.notifyItem.task
        if (task == null) {
            EventBus.post(MessageEvent("请先创建测量计划后开启提醒功能", 18))
        } else {
            model.notifyItem.action?.invoke(!task.open)
        }
    }
}
