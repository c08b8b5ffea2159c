package app.immersive

import android.view.View
import androidx.lifecycle.MutableLiveData

/**
 * Publishes the system navigation bar background's height whenever it is laid out, so the
 * app's own bar view and the content padding can follow it.
 */
class NavigationBarLayoutListener(
    private val height: MutableLiveData<Int>
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val newHeight = bottom - top
        if (height.value != newHeight) {
            height.value = newHeight
        }
    }
}
