package app.mine.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.health.yanhe.fragments.MineFrag1

class DialImageTarget(private val fragment: MineFrag1) : CustomTarget<Drawable>() {

    /**
     * The loaded avatar goes to both head views (the large one and the one in the collapsed bar).
     * The !! throws if the fragment's binding is already null.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        fragment.binding!!.ivHead.setImageDrawable(resource)
        fragment.binding!!.ivSmallHead.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
