/*
 * Drives file transfer over a BLE notification in both directions. Opcodes 0xB0 and 0xB1 answer a
 * header and the blocks sent through AppInfo.fileSender, and they start, advance, end or cancel
 * that send. Opcodes 0xA0 and 0xA1 bring a file in: the header creates AppInfo.receiveFile, and
 * data is gathered per block, checksummed, written to disk and acknowledged. Receive events go out
 * as TYPE_RECEIVE_FILE with stage 0 for a header, 1 for progress, 2 for success and -1 for a
 * failed whole-file check.
 */
package ble.filetransfer

import app.ble.callback.BleBytesCallback
import app.transfer.ByteUtils
import app.transfer.HexDigits
import com.tormeria.sdk.ble.ext.EventType
import com.tormeria.sdk.ble.lib.exception.BleException
import com.tormeria.sdk.ble.utils.CacheManager
import command.DeviceCommandSender
import app.devicesettings.DeviceSupportUtils
import event.EventDispatcher
import app.utils.AppHelper
import app.util.Router
import log.AlarmNavigation
import request.OutgoingRequest
import state.AppInfo
import transfer.ProgressRunnable
import app.transfer2.ReceiveFile
import java.io.File

class FileTransferNotifyHandler : BleBytesCallback() {
    /**
     * True when any segment between / or \ separators is exactly .., so a/../b gives true and a..b
     * gives false.
     */
    private fun hasParentReference(name: String): Boolean =
        name.split('/', '\\').any { it == ".." }

    /**
     * Accepts only a single name that has no separator and is not . or ..
     */
    private fun isPlainFileName(name: String): Boolean =
        !name.contains('/') && !name.contains('\\') && name != "." && name != ".."

    override fun onFail(mac: String, exception: BleException) {
        AlarmNavigation.logDebug("FileTransNotify", "onNotifyFailure: " + exception + ".description")
    }

    override fun onSuccess(mac: String?) {
        AlarmNavigation.logDebug("FileTransNotify", "onNotifySuccess")
    }

    override fun onBytes(value: ByteArray) {
        AlarmNavigation.logDebug("FileTransNotify", "onCharacteristicChanged")

        val connectMac = CacheManager.d("CACHE_LAST_DEVICE_MAC")
        // Nothing is processed unless DeviceSupportUtils reports file transfer support for
        // connectMac.
        if (DeviceSupportUtils.supportsFeature(connectMac, DeviceSupportUtils.isFileTransSupported)) {
            val type = EventType.TYPE_RECEIVE_FILE
            val list = ByteUtils.bytesToList(value) as ArrayList<Int>
            when (list[0].toInt()) {
                0xB0 -> {
                    // Shorter packets are ignored because the status is in byte 3.
                    if (value.size < 4) return
                    val response = list[3].toInt()
                    AlarmNavigation.logDebug("FileTransferMgr", "文件头传输响应：$response->" + when(response) {
                        0 -> ""
                        1 -> ""
                        else -> ""
                    })
                    if (response == 0) {
                        val fileSender = AppInfo.fileSender
                        fileSender?.let {
                            // blockCount is the file length divided by blockSize, rounded up. For
                            // example, 1000 bytes in 256-byte blocks gives 3, plus 1 for the
                            // 232-byte remainder, so 4.
                            it.blockCount = (it.file.length() / it.blockSize).toInt()
                            if (it.file.length() % it.blockSize > 0) {
                                it.blockCount++
                            }
                            AlarmNavigation.logDebug(it.tag, "startSend blockCount: ${it.blockCount}")
                            // sending is set before block 0 goes out because 0xB1 acknowledgements
                            // only continue a send while it is true.
                            it.sending = true
                            it.sendBlock(0)
                            it.handler.post(ProgressRunnable(it, 0 * 100 / it.blockCount))
                        }
                    } else {
                        AppInfo.fileSender?.cancelTransfer()
                    }
                }

                0xB1 -> {
                    if (value.size < 4) return

                    // The block index is big-endian in bytes 1 and 2, so 0x01, 0x02 give 258.
                    val blockIndex = list[1].toInt() * 0x100 + list[2].toInt()
                    val response = list[3].toInt()

                    AlarmNavigation.logDebug("FileTransferMgr", "文件数据传输响应 blockIndex: $blockIndex, response: $response")
                    when (response) {
                        0x00 -> {
                            val fileSender = AppInfo.fileSender
                            fileSender?.let {
                                if (it.sending) {
                                    // Each acknowledged block sends the next one, and progress
                                    // counts that next block, so acknowledging block 1 of 4 posts
                                    // 50.
                                    it.sendBlock(blockIndex + 1)
                                    it.handler.post(ProgressRunnable(it, (blockIndex + 1) * 100 / it.blockCount))
                                }
                            }
                        }
                        0x03 -> {
                            val fileSender = AppInfo.fileSender
                            fileSender?.let {
                                // Status 3 ends the send: clearing sending stops any further block
                                // sends, and the timeout task is removed.
                                it.sending = false
                                it.handler.removeCallbacks(it.timeoutTask)
                                it.handler.post {
                                }
                            }
                        }
                        else -> {
                            AppInfo.fileSender?.cancelTransfer()
                        }
                    }
                }

                0xA0 -> {
                    // Header layout: bytes 5-6 and 7-8 are big-endian 16-bit fields and byte 10 is
                    // the name length. The name starts at 11, the directory length follows it, and
                    // the directory comes next. For example, a 4-byte name spans bytes 11-14, the
                    // directory length is byte 15 and the directory starts at 16.
                    val fileType = list[5].toInt() * 0x100 + list[6].toInt()
                    val fileLength = list[7].toInt() * 0x100 + list[8].toInt()
                    val fileCheckSum = list[9].toInt()
                    val fileNameSize = list[10].toInt()
                    var fileName = ""
                    if (fileNameSize > 0) {
                        fileName = String(value.copyOfRange(11, fileNameSize + 11), Charsets.UTF_8)
                    }
                    val dirNameSize = list[fileNameSize + 11].toInt()
                    var dirName = ""
                    if (dirNameSize > 0) {
                        dirName = String(value.copyOfRange(fileNameSize + 12, dirNameSize + fileNameSize + 12), Charsets.UTF_8)
                    }
                    // The checksum of ByteUtils.slice(value, 9, fileType) must equal the 16-bit
                    // value from bytes 7-8. Otherwise the header is refused with a 0xB0 reply
                    // carrying status 1.
                    val currValue = ByteUtils.slice(value, 9, fileType)
                    val crcCompute = ByteUtils.checksum(currValue)

                    if (crcCompute != fileLength) {
                        AlarmNavigation.logDebug("FileTransferMgr", "")
                        // 校验不通过
                        Router.send("文件传输文件头响应", byteArrayOf(0xB0.toByte(), 0, 0, 1), false, CacheManager.b())
                        return
                    }

                    // The 32-bit value comes from the four bytes just before the last two, and the
                    // block size is the last two bytes read big-endian.
                    val crc = ByteUtils.bytesToInt(byteArrayOf(value[value.size - 6], value[value.size - 5], value[value.size - 4], value[value.size - 3]))
                    val blockSize = list[list.size - 2].toInt() * 0x100 + list[list.size - 1].toInt()

                    AlarmNavigation.logDebug("FileTransferMgr", "" + fileName + "" + dirName + "" + crc)

                    // A name with a separator, or a directory path containing a .. segment, gets
                    // the same status-1 refusal.
                    if (!isPlainFileName(fileName) || hasParentReference(dirName)) {
                        AlarmNavigation.logDebug("FileTransferMgr", "")
                        Router.send("文件传输文件头响应", byteArrayOf(0xB0.toByte(), 0, 0, 1), false, CacheManager.b())
                        return
                    }

                    if (crc == 0) {
                        AlarmNavigation.logDebug("FileTransferMgr", "")
                        // 校验失败
                        Router.send("文件传输文件头响应", byteArrayOf(0xB0.toByte(), 0, 0, 1), false, CacheManager.b())
                        return
                    }

                    // The new ReceiveFile replaces any earlier one, so an unfinished receive is
                    // dropped once a new header is accepted.
                    AppInfo.receiveFile = ReceiveFile(fileName, dirName, crc, blockSize)
                    DeviceCommandSender.send(OutgoingRequest("文件传输文件头响应", byteArrayOf(), false, CacheManager.b()))
                    // The stage-0 event carries dirName and fileName joined by an underscore.
                    EventDispatcher.dispatch(type, 0, dirName + "_" + fileName)
                }

                0xA1 -> {
                    // Data packets that arrive before any accepted header are dropped.
                    val receiveFile = AppInfo.receiveFile ?: return

                    val blockIndex = list[1].toInt() * 0x100 + list[2].toInt()
                    val packageIndex = list[3].toInt() * 0x100 + list[4].toInt()
                    // Only package 0 of a block carries the block's byte length in bytes 5-6 and
                    // its checksum in bytes 7-8, so its payload starts at byte 9 instead of byte
                    // 5.
                    if (packageIndex == 0) {
                        // 首包
                        receiveFile.receivedPackets = list[5].toInt() * 0x100 + list[6].toInt()
                        receiveFile.receiveReady = list[7].toInt() * 0x100 + list[8].toInt()
                        AlarmNavigation.logDebug(receiveFile.tag, "receiveFile fileLength: ${receiveFile.fileSize}, blockLength: ${receiveFile.receivedPackets}")
                    }
                    val dataOffset = if (packageIndex == 0) 9 else 5
                    val dataSize = value.size - dataOffset
                    val data = ByteArray(dataSize)
                    System.arraycopy(value, dataOffset, data, 0, dataSize)
                    receiveFile.buffer = receiveFile.buffer + data
                    receiveFile.receivedBytes += data.size
                    AlarmNavigation.logDebug(receiveFile.tag, "receiveFile blockNo: $blockIndex, packageNo: $packageIndex, currTotalLength: ${receiveFile.receivedBytes}, currDataBytes:${data.size}")
                    // Progress is a whole-number percentage of fileSize, so 512 of 2048 bytes
                    // gives 25.
                    EventDispatcher.dispatch(type, 1, receiveFile.receivedBytes * 100 / receiveFile.fileSize)

                    // A block is complete once the buffer reaches the length given by package 0.
                    if (receiveFile.buffer.size >= receiveFile.receivedPackets) {
                        // 当前块数据接收完成
                        val packageChecksum = ByteUtils.checksum(receiveFile.buffer)
                        if (packageChecksum != receiveFile.receiveReady) {
                            AlarmNavigation.logWarning(receiveFile.tag, "")
                            // 校验失败
                            receiveFile.receivedBytes -= receiveFile.buffer.size
                            receiveFile.buffer = ByteArray(0)
                            // The block index goes back as high byte then low byte, so 258 is sent
                            // as 1, 2, with status 1.
                            Router.send("文件传输文件数据响应", byteArrayOf(0xB1.toByte(), (blockIndex / 0x100).toByte(), (blockIndex % 0x100).toByte(), 1), false, CacheManager.b())
                        } else {
                            AppHelper.writeBytesToFile(File(receiveFile.filePath), receiveFile.buffer, true)
                            receiveFile.buffer = ByteArray(0)
                            // 完整性校验
                            if (receiveFile.receivedBytes == receiveFile.fileSize) {
                                val crc = HexDigits.crcOfFile(File(receiveFile.filePath))
                                if (receiveFile.fileType == crc) {
                                    AlarmNavigation.logDebug(receiveFile.tag, "receiveFile success length: ${receiveFile.fileSize}, path: ${receiveFile.filePath}")
                                    // 文件接收完成
                                    Router.send("文件传输文件数据响应", byteArrayOf(), false, CacheManager.b())
                                    EventDispatcher.dispatch(type, 2, receiveFile.filePath)
                                } else {
                                    AlarmNavigation.logDebug(receiveFile.tag, "receiveFile end crc 校验失败")
                                    // 生成的整文件 CRC 校验失败
                                    val byteArray = byteArrayOf(0xB1.toByte(), 0, 0, 2)
                                    DeviceCommandSender.send(OutgoingRequest("文件传输文件数据响应", byteArray, false, CacheManager.b()))
                                    EventDispatcher.dispatch(type, -1, 100)
                                }
                            } else {
                                // Status 0 acknowledges the stored block, using the same status
                                // values that the 0xB1 branch handles.
                                Router.send("文件传输文件数据响应", byteArrayOf(0xB1.toByte(), (blockIndex / 0x100).toByte(), (blockIndex % 0x100).toByte(), 0), false, CacheManager.b())
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
