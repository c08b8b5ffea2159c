package listeners

import android.app.Activity
import android.view.View

/** The title bar's back arrow: closes the screen. */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}
