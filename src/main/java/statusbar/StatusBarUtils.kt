package statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Status bar styling of the app's screens. */
object StatusBarUtils {
    /** Lets the content draw under a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** Dark status bar icons and text, for light screens. */
    @JvmStatic
    fun setDarkText(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setLightMode(activity: Activity) = setDarkText(activity)
    fun setTransparentStatusBar(activity: Activity) = setTransparent(activity)
    fun setLightStatusBarIcons(activity: Activity) = setDarkText(activity)

    /** A white status bar with dark icons, for the light screens. */
    @JvmStatic
    fun setStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        setDarkText(activity)
    }

    @JvmStatic
    fun initStatusBar(activity: Activity) = setStatusBar(activity)
}
