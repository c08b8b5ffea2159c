package base

import android.app.Application
import com.health.yanhe.App

/** The running application, for code without a context of its own. */
object AppHolder {
    @JvmStatic
    val application: Application get() = App.instance

    /** The server's lowest Y006 firmware for store dials ("2.0.0", from yhe/common/options); "" until fetched or when absent. */
    var dial06Version: String = ""

    /** Whether the server has Y006 store dials switched on (its dial06Status). */
    var bpDialOn = false
}
