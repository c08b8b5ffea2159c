/*
 * Connects to AliAgentSdk once and rebuilds whole payloads from packets sent by the device.
 * startConnect creates and configures the single agent. handleSerialData starts the connection
 * when there is no agent; otherwise it rebuilds data in FileTransferBuffer, whose state carries
 * across calls, so packets must come in order: a first packet, then middle packets, then the tail.
 */
package ble.filetransfer

import com.alibaba.aliagentsdk.AliAgentSdk
import com.alibaba.aliagentsdk.api.IAliAgent
import com.alibaba.aliagentsdk.api.IAliBt
import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt
import com.alibaba.aliagentsdk.callback.IConnectCallback
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback
import com.tormeria.sdk.ble.lib.BleManager
import log.AlarmNavigation

object AliAgentManager {
    /**
     * Stays null until startConnect runs, and its presence is the only check against setting up
     * the SDK again.
     */
    private var agent: IAliAgent? = null

    private val transportCallback = object : IJustDataTransportAliBt {}

    private val connectCallback = object : IConnectCallback {
        override fun onConnected(pkgName: String?) {
            AlarmNavigation.logDebug("", "onConnected pkgName: $pkgName")
        }

        override fun onDisconnected(pkgName: String?) {
            AlarmNavigation.logDebug("", "onDisconnected pkgName: $pkgName")
        }
    }

    fun startConnect() {
        if (agent != null) {
            AlarmNavigation.logDebug("", "startConnect agent != null return")
            return
        }

        AlarmNavigation.logDebug("", "startConnect")
        val instance = AliAgentSdk.getInstance()
        instance.init(BleManager.e(), true)
        agent = instance.getAgent()
        agent!!.setLpConnectedCallback(connectCallback)
        agent!!.customBtImpl(transportCallback as IAliBt)
        agent!!.checkFgsState(object : IFgsStateCheckCallback {
            override fun onNotificationDisabled() {
                AlarmNavigation.logDebug("", "onNotificationDisabled")
            }

            override fun onLpDemonStop() {
                AlarmNavigation.logDebug("", "onLpDemonStop")
            }
        })
    }

    fun handleSerialData(value: ByteArray) {
        // With no agent, this packet is dropped rather than buffered.
        if (agent == null) {
            startConnect()
            AlarmNavigation.logWarning("", "uploadData agent is null restart")
            return
        }

        var data: ByteArray? = null
        // Bytes 0 and 1 are read before the try, so value needs at least two bytes, and only a
        // first byte of 2 is rebuilt.
        if (value[0].toInt() != 2) {
            AlarmNavigation.log("SicheUtils", "not ride data")
        } else {
            // 包类型：0 单包，1 首包，2 中间包，3 尾包
            val packetType = value[1].toInt()
            try {
                when (packetType) {
                    0 -> {
                        // A single packet copies exactly the declared length from offset 4. For
                        // example, a length of 6 needs at least 10 bytes in value; otherwise the
                        // copy throws and the catch resets the state.
                        val length = FileTransferBuffer.readLength(value)
                        FileTransferBuffer.expectedLength = length
                        FileTransferBuffer.buffer = ByteArray(length)
                        System.arraycopy(value, 4, FileTransferBuffer.buffer, 0, length)
                        data = FileTransferBuffer.buffer
                    }
                    1 -> {
                        // A first packet restarts the rebuild and discards what earlier packets
                        // left behind.
                        FileTransferBuffer.receivedLength = 0
                        FileTransferBuffer.expectedLength = FileTransferBuffer.readLength(value)
                        FileTransferBuffer.buffer = ByteArray(FileTransferBuffer.expectedLength)
                        System.arraycopy(value, 4, FileTransferBuffer.buffer, 0, value.size - 4)
                        FileTransferBuffer.receivedLength += value.size - 4
                    }
                    2 -> {
                        // Middle and tail packets carry payload from offset 2 and append at
                        // receivedLength into the buffer set up by a first packet.
                        System.arraycopy(value, 2, FileTransferBuffer.buffer, FileTransferBuffer.receivedLength, value.size - 2)
                        FileTransferBuffer.receivedLength += value.size - 2
                    }
                    3 -> {
                        System.arraycopy(value, 2, FileTransferBuffer.buffer, FileTransferBuffer.receivedLength, value.size - 2)
                        FileTransferBuffer.receivedLength += value.size - 2
                        // Example: with a declared length of 40, a 20-byte first packet adds 16, a
                        // 14-byte middle packet adds 12 and a 14-byte tail adds 12, giving 40, so
                        // the buffer becomes the result. Any other total leaves data null.
                        if (FileTransferBuffer.receivedLength != FileTransferBuffer.expectedLength) {
                            AlarmNavigation.log("SicheUtils", "length error, final: ${FileTransferBuffer.receivedLength}, expect: ${FileTransferBuffer.expectedLength}")
                        } else {
                            data = FileTransferBuffer.buffer
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure, such as a copy past the end of the buffer, clears all rebuild
                // state.
                AlarmNavigation.log("SicheUtils", "serialReceive error: ${e.message}")
                FileTransferBuffer.buffer = null
                FileTransferBuffer.expectedLength = 0
                FileTransferBuffer.receivedLength = 0
            }
        }

        // Only a complete single packet, or a tail that matches the expected length, gets past
        // this point.
        if (data == null) {
            return
        }
        AlarmNavigation.logWarning("", "uploadData uploadImpl is null")
    }
}
