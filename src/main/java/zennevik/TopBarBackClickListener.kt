package zennevik

import android.app.Activity
import android.view.View

/** The top bar's back button: closes its screen. */
class TopBarBackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
