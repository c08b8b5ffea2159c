package app.ble.ota

import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.task.otatask.OtaStateHelper
import com.health.yanhe.App
import core.TaskBase
import ota.OtaBinInfo
import java.io.File

/**
 * Sends a package to the Y006 watch: its info (OtaBinTask), then the offset the watch holds and the
 * data from there. A package given without its file is the one downloaded for its type: type 4 the
 * font, any other the watch's firmware.
 */
class OtaTask(val otaBinInfo: OtaBinInfo, val watchInfo: WatchInfo) : TaskBase() {

    /** Runs on a thread of its own: each step waits for the watch's answer, which the main thread delivers. */
    override fun execute() {
        Thread({ run() }, "OtaTask").start()
    }

    override fun run() {
        val info = if (otaBinInfo.file.path.isNotEmpty()) otaBinInfo else otaBinInfo.copy(file = packageFile(otaBinInfo.type))
        OtaStateHelper.sendEvent(OtaState.OtaStateIdle)
        OtaBinTask(info, ByteArray(0), watchInfo).run()
    }

    companion object {
        fun packageFile(type: Byte): File = if (type == 4.toByte()) {
            File(App.context.cacheDir, "BandManager/font/font.bin")
        } else {
            File(App.context.cacheDir, "BandManager/GartaroROMUpgrade/y006_ota_package.bin")
        }
    }
}
