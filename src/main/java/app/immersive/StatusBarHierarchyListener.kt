/*
 * Hides the system status bar background as it is added by scaling it to zero width; other
 * children and removals are ignored.
 */
package app.immersive

import android.view.View
import android.view.ViewGroup

class StatusBarHierarchyListener : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View?) {
        if (child != null && child.id == android.R.id.statusBarBackground) {
            child.scaleX = 0f
        }
    }

    override fun onChildViewRemoved(parent: View, child: View?) {}
}
