/*
 * Glide target for dial previews. Once the load finishes, the drawable becomes the view's
 * background, and clearing leaves that background unchanged.
 */
package app.gartaro.ota

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 将加载到的图片设置为控件背景
 */
class WatchDialPreviewTarget(val view: View) : CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }
}
