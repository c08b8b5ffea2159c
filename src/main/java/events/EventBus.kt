package events

/** Posts an app event on the default greenrobot EventBus. */
object EventBus {
    @JvmStatic
    fun post(event: Any) = org.greenrobot.eventbus.EventBus.getDefault().post(event)
}
