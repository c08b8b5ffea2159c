package helpers

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loading of the account's pictures into the screens. */
object AlarmNavigation {
    /** Shows the head image at [url] in [view], [placeholder] (a drawable) while it loads or when there is none. */
    fun loadHeadImage(activity: Activity, url: String?, placeholder: Int, view: ImageView) {
        Glide.with(activity).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(view)
    }
}
