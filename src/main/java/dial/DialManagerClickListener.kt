package dial

import android.view.View
import com.health.yanhe.mine.store.DialInstallActivity
import device.DeviceManager
import logging.Logger3
import org.msgpack.value.ValueFactory

/**
 * The dial install screen's buttons: type 0 is back (the screen's own back handling, which asks
 * first while an install runs), type 1 formats the watch's full storage.
 */
class DialManagerClickListener(private val activity: DialInstallActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> activity.onBackPressed()
            else -> DeviceManager.DeviceInstance.instance.protocol.writeCommand("format_disk", ValueFactory.newNil())
                .catchError { Logger3.tag("DialInstallActivity").log("formatDisk fail $it") }
        }
    }
}
