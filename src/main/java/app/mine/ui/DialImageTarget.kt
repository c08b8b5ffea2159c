package app.mine.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.health.yanhe.fragments.MineFrag1

class DialImageTarget(private val fragment: MineFrag1) : CustomTarget<Any>() {

    /**
     * The same drawable goes to both dial views. The !! throws if the fragment's binding is
     * already null.
     */
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        val drawable = resource as Drawable
        val binding = fragment.binding
        binding!!.dialImage.setImageDrawable(drawable)
        val binding2 = fragment.binding
        binding2!!.dialImageSecondary.setImageDrawable(drawable)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
