/*
 * Glide target that sets each loaded Drawable as the view's background, ignoring the transition
 * and leaving the background unchanged when the load is cleared.
 */
package app.gartaro.ota

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/*背景Target*/
class ViewBackgroundTarget(val view: View) : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        view.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
