/*
 * Watches children added to a container and visually hides the system navigation and status bar
 * backgrounds by scaling them to zero width. For the navigation bar it also raises the given view
 * above its siblings and attaches a NavigationBarLayoutListener fed with the visibility LiveData.
 * Removals are ignored.
 */
package app.immersive

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData

class NavigationBarHierarchyListener(
    private val view: View,
    private val visibility: MutableLiveData<Int>
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View?) {
        if (child != null && child.id == android.R.id.navigationBarBackground) {
            child.scaleX = 0f
            view.bringToFront()
            child.addOnLayoutChangeListener(NavigationBarLayoutListener(visibility))
        } else if (child != null && child.id == android.R.id.statusBarBackground) {
            child.scaleX = 0f
        }
    }

    override fun onChildViewRemoved(parent: View, child: View?) {}
}
