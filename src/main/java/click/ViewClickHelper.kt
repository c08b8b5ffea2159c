package click

import android.view.View

/** Click helpers the screens call by name: a tap runs the action, double taps dropped. */
object ViewClickHelper {
    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) = view.setThrottleClickListener(action = action)

    /** As setOnClick (the report rows' form). */
    @JvmStatic
    fun onClick(view: View, action: () -> Unit) = setOnClick(view, action)

    /** As setOnClick; with [checkLogin] a tap while signed out opens the log-in screen instead. */
    @JvmStatic
    fun onClick(view: View, checkLogin: Boolean, action: () -> Unit, flags: Int = 0) =
        view.setThrottleClickListener(checkLogin = checkLogin, action = action)

    /** As onClick (the assessment screens' form). */
    @JvmStatic
    fun click(view: View, checkLogin: Boolean, action: () -> Unit, flags: Int) = onClick(view, checkLogin, action, flags)

    /** As setOnClick, with the given interval between taps; with [checkLogin] as in onClick. */
    @JvmStatic
    fun click(view: View, interval: Long, checkLogin: Boolean, action: () -> Unit) =
        view.setThrottleClickListener(interval, checkLogin, action)

    /** As setOnClick (the device pages' row binders' forms). */
    @JvmStatic
    fun bindClick(view: View, action: () -> Unit) = setOnClick(view, action)

    /** As onClick with [checkLogin] (the VIP order screen's form). */
    @JvmStatic
    fun bindClick(view: View, checkLogin: Boolean, action: () -> Unit) = onClick(view, checkLogin, action)

    @JvmStatic
    fun click(view: View, listener: () -> Unit) = setOnClick(view, listener)

    /** The health tab's cards: a tap runs [action]; with [delay] double taps are dropped ([flags] unused). */
    @JvmStatic
    fun debounce(view: View, delay: Boolean, action: () -> Unit, flags: Int) =
        view.setThrottleClickListener(interval = if (delay) 300L else 0L, action = action)
}

/** A tap runs [action] (a no-argument callback object), double taps dropped. */
fun View.bindClick(action: () -> Unit) = setThrottleClickListener(action = action)

/** The same throttled click, as a plain function of the view. */
fun layClick(view: View, action: () -> Unit) = view.setThrottleClickListener(action = action)
