package events

/** Told of an app event, and of one that comes from a view. */
interface AppEventListener {
    fun onEvent()

    fun onViewEvent(view: android.view.View)
}
