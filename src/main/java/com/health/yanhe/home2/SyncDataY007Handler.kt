/*
 * Callback that starts a device OTA update. It shows a loading dialog, then, in the fragment's
 * lifecycle scope, deletes the ota folder under the app's external Downloads directory. After that
 * it calls startDeviceOta with the same three arguments.
 */
package com.health.yanhe.home2

import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.room.database.YheDeviceInfo
import common.LoadingDialog
import files.FileUtils
import java.io.File
import kotlinx.coroutines.coroutineScope
import logging.Logger3 as LogUtils
import ota.OtaBinInfo

class SyncDataY007Handler(
    private val fragment: HomeHealthFragment,
) : (Int, OtaBinInfo, YheDeviceInfo) -> Unit {
    override fun invoke(
        forceUpdate: Int,
        otaBinInfo: OtaBinInfo,
        yheDeviceInfo: YheDeviceInfo
    ) {
        LoadingDialog(false).show()
        fragment.lifecycleScope.launchWhenCreated {
            try {
                // clear the old ota folder before the update starts
                coroutineScope {
                    // With no external directory the path becomes the text null plus the ota
                    // suffix; a detached fragment makes the !! throw, which the catch logs.
                    val rootDir = fragment.context!!.getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS
                    )?.getAbsolutePath() + File.separator + "ota"
                    LogUtils.tag("y007ota").d("home del ota path $rootDir")
                    FileUtils.delete(rootDir)
                }
            } catch (e: Throwable) {
                LogUtils.tag("y007ota").d("home del ota path error$e")
            }
            // Runs even when deleting the folder failed.
            fragment.startDeviceOta(forceUpdate, otaBinInfo, yheDeviceInfo)
        }
    }
}
