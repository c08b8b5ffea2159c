/*
 * Prepares the local destination for an incoming file at the app's external Downloads directory
 * plus "receive/<typeName>/<fileName>". It first makes sure the receive directory exists. It then
 * resolves the target path canonically and rejects any path outside that directory by clearing
 * filePath. Otherwise it deletes any existing file and creates an empty one. The counters and
 * buffer start at zero or empty for the later receive.
 */
package app.transfer2

import android.os.Environment
import com.tormeria.sdk.ble.lib.BleManager
import java.io.File
import jm.AlarmNavigation

class ReceiveFile(
    fileName: String,
    typeName: String,
    val fileSize: Long,
    val type: Int
) {
    val tag = "FileTransferMgr"
    var filePath = ""
    var receiveReady = 0
    var receivedBytes : Long = 0
    var receivedPackets : Int = 0
    var buffer = byteArrayOf()

    init {
        val context = BleManager.getContext()
        val sb = StringBuilder()

        val sdcardFiles =
            sb.append(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: "")
                .append("/receive/")
                .toString()
        // 确保接收目录存在
        val receiveDir = File(sdcardFiles)
        // Creates the receive directory when it is absent.
        if (receiveDir.exists()) receiveDir.isDirectory else receiveDir.mkdirs()
        val sbFilePath = StringBuilder()
        filePath =
            sbFilePath.append(sdcardFiles).append(typeName).append("/").append(fileName)
                .toString()

        val file = File(filePath)
        // Rejects names that resolve elsewhere, for example a fileName of "../x".
        if (!isInsideDir(receiveDir, file)) {
            AlarmNavigation.log(tag, "receiveFile path outside receive dir: $filePath")
            // An empty filePath marks the rejected file.
            filePath = ""
        } else if (!file.exists() || file.delete()) {
            val isHasPhotoPath = file.parentFile
            if (isHasPhotoPath != null) {
                if (if (isHasPhotoPath.exists()) isHasPhotoPath.isDirectory else isHasPhotoPath.mkdirs()) {

                    try {
                        file.createNewFile()
                    } catch (_: Exception) {
                    }

                }
            }
        }
        AlarmNavigation.log(
            tag, "receiveFile type: $typeName path: $filePath"
        )
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            // The trailing separator stops a sibling such as ".../receive2" from matching
            // ".../receive". Any canonicalisation error counts as outside.
            val basePath = dir.canonicalPath.trimEnd(File.separatorChar) + File.separator
            file.canonicalPath.startsWith(basePath)
        } catch (_: Exception) {
            false
        }
    }
}
