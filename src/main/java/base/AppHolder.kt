package base

import android.app.Application
import com.health.yanhe.App

/** The running application, for code without a context of its own. */
object AppHolder {
    @JvmStatic
    val application: Application get() = App.instance
}
