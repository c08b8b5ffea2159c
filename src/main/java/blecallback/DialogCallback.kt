package blecallback

import bleevent.DialogEvent

/** A listener on the watch manager for the watch's dialog events (shown, progress, answered, closed). */
interface DialogCallback {
    fun onEvent(event: DialogEvent) {}

    fun onShow() {}

    fun onCancel() {}

    fun onConfirm() {}

    fun onDismiss() {}

    fun onProgress(current: Int, total: Int) {}
}
