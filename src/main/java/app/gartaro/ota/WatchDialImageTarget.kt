package app.gartaro.ota

import android.graphics.drawable.Drawable
import android.view.View
import w4.c_2
import x4.b_2

/**
 * 将加载到的图片设置为控件背景
 */
class WatchDialImageTarget(val view: View) : c_2<Drawable>() {
    /**
     * Left empty, so the last background stays when the load is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
        view.background = resource
    }
}
