/*
 * Finds the ImageView registered for a transition id in a shared, process-wide view-to-id map.
 */
package app.imageviewer.video

import android.widget.ImageView
import s6.i_2
import java.util.HashMap

class TransitionImageFinder: i_2 {
    override fun a(transitionId: Long): ImageView? {
        // Linear scan that returns null when no view matches, or an arbitrary match if several
        // views share the id.
        return transitionIds.keys.firstOrNull { transitionIds[it] == transitionId }
    }

    companion object {
        val transitionIds = HashMap<ImageView, Long>()
    }
}
