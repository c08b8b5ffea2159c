package actions

import android.app.Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.health.yanhe.doctornew.R

/**
 * Posted by MainActivity.checkMsgCount once the unread counts are in: index 16 shows the unread
 * dot on the mine tab of the bottom bar, index 12 takes it away.
 */
class IndexedRunnable(private val activity: Activity, private val index: Int) : Runnable {
    override fun run() {
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView) ?: return
        when (index) {
            16 -> navigation.getOrCreateBadge(R.id.item_mine).isVisible = true
            12 -> navigation.removeBadge(R.id.item_mine)
        }
    }
}
