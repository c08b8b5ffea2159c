package ui2

import android.app.Activity
import android.graphics.Color
import android.view.View

/** System bars of the list screens: white bars with dark icons. */
object SystemBarUtils {
    @JvmStatic
    fun setupStatusBar(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.WHITE
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setupNavigationBar(activity: Activity) {
        activity.window.navigationBarColor = Color.WHITE
    }
}
