package com.tormeria.sdk.ble.work.trans

import android.content.Context
import app.transfer.zipFileRelative
import app.transfer3.SicheTransferManager
import com.tormeria.sdk.ble.ext.BaseCallback
import dial.config.CustomDialBean
import dialconfig.CustomDialConfig
import dialstyle.DialStyle
import java.io.File
import navigation.AlarmNavigation

/**
 * Dial pushes to a SiFli watch: the pictures go as a package through the watch-face push
 * ([SicheTransferManager.pushFile]); the dial's header and style follow once the watch has them
 * ([SicheTransferMgrStartPushCustomDial1]). callback gets 0 at the start, (1, percent), then 2 (done) and
 * 3 (finished), or -1.
 */
object SicheTransferMgr {
    /** The push mode of a custom dial's package. */
    private const val MODE_CUSTOM_DIAL = 1

    @JvmStatic
    fun startPushCustomDial(context: Context, mac: String, config: CustomDialConfig, callback: BaseCallback<Int>) {
        val param = config.param
        val bean = CustomDialBean(DialStyle(param.red, param.green, param.blue, param.style, param.position, config.paths.size))
        bean.sizes = config.size
        bean.isEnabled = config.custom
        val dir = File(context.cacheDir, "custom_dial").apply { deleteRecursively(); mkdirs() }
        val zip = File(context.cacheDir, "custom_dial.zip")
        try {
            config.paths.forEachIndexed { i, path -> File(path).copyTo(File(dir, "bg$i.${File(path).extension}")) }
            zipFileRelative(dir.absolutePath, zip.absolutePath, "")
        } catch (e: Exception) {
            AlarmNavigation.logError("SicheTransferMgr", "custom dial package: $e")
            callback.onResult(-1, 0)
            return
        }
        SicheTransferManager.callback = SicheTransferMgrStartPushCustomDial1(bean, callback)
        SicheTransferManager.callback?.onResult(0, 0)
        SicheTransferManager.pushFile(zip.absolutePath, mac, MODE_CUSTOM_DIAL)
    }
}
