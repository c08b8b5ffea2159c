/*
 * Holds the rebuild state that AliAgentManager.handleSerialData shares across packets, along with
 * the length reader it uses.
 */
package ble.filetransfer

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 分包接收数据的缓冲
 */
object FileTransferBuffer {
    @JvmField
    var buffer: ByteArray? = null

    var expectedLength = 0

    var receivedLength = 0

    private val BYTE_ORDER = ByteOrder.LITTLE_ENDIAN

    // 读取第 2、3 字节（小端）表示的长度
    @JvmStatic
    fun readLength(value: ByteArray): Int {
        val data = ByteArray(2)
        System.arraycopy(value, 2, data, 0, data.size)
        val buffer = ByteBuffer.wrap(data, 0, data.size)
        // The mask keeps the value unsigned, so bytes 0xFF, 0xFF give 65535 instead of -1.
        return buffer.order(BYTE_ORDER).short.toInt() and 0xFFFF
    }
}
