/*
 * Reads one block of a file, splits it into packets no larger than the device MTU minus 9, and
 * sends each packet as a device request with a header. The first packet of a block also carries
 * the block length and its CRC. Callers must set blockCount before sending, because sendBlock
 * treats that value as the end of the file. sendBlock, cancelTransfer and timeoutTask share the
 * main-thread handler. Each sent block restarts a 12-second timeout. If no further block is sent
 * before it fires, the timeout clears sending and reports -1 and then 3 to the weakly held
 * callback.
 */
package app.transfer2

import android.os.Handler
import android.os.Looper
import androidx.activity.k_2
import androidx.appcompat.app.w_2
import app.transfer.ByteUtils
import com.tormeria.sdk.ble.ext.BaseCallback
import com.tormeria.sdk.ble.utils.CacheManager
import java.io.File
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import jm.AlarmNavigation
import rh.DeviceCommandSender
import vh.OutgoingRequest

class FileSender(
    val file: File,
    val callbackRef: WeakReference<BaseCallback<Int>>
) {

    val tag = "FileTransferMgr"
    var sending = false
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Number of blocks in the file; sendBlock reads it both as the end marker and to find the last
     * block.
     */
    var blockCount = 0
    val blockSize = 4096

    fun cancelTransfer() {
        sending = false
        handler.removeCallbacks(timeoutTask)
        handler.post(k_2(this, 15));
    }

    fun sendBlock(block: Int) {
        // Once the index reaches blockCount, nothing is sent and the timeout is not rearmed.
        if (block == blockCount) {
            return
        }
        var blockSizeNow = blockSize
        // The last block may be shorter than 4096 bytes, for example a 10000-byte file with block
        // 2 gives 10000 % 4096 = 1808 bytes. An exact multiple keeps the full 4096.
        if (block == blockCount - 1) {
            if (file.length() % blockSize > 0) {
                blockSizeNow = (file.length() % blockSize).toInt()
            }
        }

        val arrayData = ByteArray(blockSizeNow)
        RandomAccessFile(file, "r").use { rForMapByte ->
            rForMapByte.seek((blockSize * block).toLong())
            rForMapByte.read(arrayData, 0, arrayData.size)
        }


        var i = 0

        var subList: List<ByteArray>
        // Nine bytes are left free because the first packet's header is 9 bytes: 5 bytes of
        // command and indexes, 2 of size and 2 of CRC.
        val packetSize = CacheManager.getDeviceMtu() - 9
        // 【发包】数据块大小如果超出 MTU - 9 则拆成多个包发送
        if (arrayData.size <= packetSize) {
            subList = w_2.K(arrayData)
        } else {
            subList = arrayData.toList().chunked(packetSize).map { it.toByteArray() }
        }
        for (l in subList) {
            AlarmNavigation.log(
                tag,
                "sendFileByBlock blockIndex: $block, pkgIndex: $i, bytesSize:${l.size}"
            )
            // 包头: 命令、块序号、包序号
            val oldByteArray = byteArrayOf(
                0xA1.toByte(),
                (block / 256).toByte(), (block % 256).toByte(),
                (i / 256).toByte(), (i % 256).toByte()
            )
            var newByteArray: ByteArray
            if (i == 0) {
                // The length goes high byte first, so 1808 becomes 7 and 16 (7 * 256 + 16).
                val sizeArray = byteArrayOf((arrayData.size / 256).toByte(), (arrayData.size % 256).toByte())
                newByteArray = oldByteArray + sizeArray
                // 当前分块crc校验
                val crc = ByteUtils.calcCrc(arrayData)
                // The CRC covers the whole block, not just this packet, and is split high then low
                // like the size.
                newByteArray = newByteArray + byteArrayOf((crc / 256).toByte(), (crc % 256).toByte())
            }else{
                newByteArray = oldByteArray
            }
            newByteArray = newByteArray + l
            val request = OutgoingRequest(
                "文件传输文件数据",
                newByteArray,
                false,
                CacheManager.getDeviceMtu()
            )
            DeviceCommandSender.send(request)
            i++
        }
        // Removing before posting keeps a single pending timeout per transfer.
        handler.removeCallbacks(timeoutTask)
        handler.postDelayed(timeoutTask, 12000)
    }

    val timeoutTask = object : Runnable {
        override fun run() {
            AlarmNavigation.log(tag, "transfer timeout")
            sending = false
            val callback = callbackRef.get()
            callback?.onCallback(-1, 0)
            val callback1 = callbackRef.get()
            callback1?.onCallback(3, 0)
        }
    }

}
