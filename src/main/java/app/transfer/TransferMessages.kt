/*
 * Groups four fixed transfer labels with a mutable deque of TransferPacket objects.
 */
package app.transfer

import java.util.ArrayDeque

class TransferMessages {

    val labels: Array<String> = arrayOf(
        "文件传输文件头",
        "文件传输文件数据",
        "文件传输文件头响应",
        "文件传输文件数据响应"
    )

    val pending: ArrayDeque<TransferPacket> = ArrayDeque()

    class TransferPacket(
        val name: String,
        val data: ByteArray,
        val ack: Boolean
    ) {
        var sequence: Int = 0
        var path: String = ""
        var remotePath: String = ""

        // Equality and hashing use only the data bytes. Two packets with equal content but a
        // different name, ack, sequence or path count as the same, for example in a HashSet or in
        // pending.remove.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || TransferPacket::class.java != other.javaClass) return false

            other as TransferPacket
            return data.contentEquals(other.data)
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }
}
