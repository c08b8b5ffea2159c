package action

import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.MineSettingActivity

/**
 * The settings screen's two plain actions. Type 0 (the clear-data dialog's confirm button) empties
 * the app's cache folder and Glide's memory cache; type 1 (the version row) counts the taps that
 * follow each other within a second in pendingCount, stamping each in timestamp.
 */
class MineActionListener(private val activity: MineSettingActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
                Glide.get(activity).clearMemory()
                Toast.makeText(activity, R.string.clear_data_done, Toast.LENGTH_SHORT).show()
            }
            else -> {
                val now = System.currentTimeMillis()
                activity.pendingCount = if (now - activity.timestamp < 1000) activity.pendingCount + 1 else 1
                activity.timestamp = now
            }
        }
    }
}
