package setup

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Per-screen setup the base activity runs in onCreate: fills the screen's @Autowired fields from
 * its route extras.
 */
object ActivitySetup {
    @JvmStatic
    fun setup(activity: Activity) {
        ARouter.getInstance().inject(activity)
    }
}
