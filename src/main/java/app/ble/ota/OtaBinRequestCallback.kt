/*
 * Builds and handles the first OTA exchange: a request describing the file to send, and the
 * watch's answer to it. buildRequest reads the whole file named by owner.otaBinInfo and computes
 * its CRC32. It then lays out a header whose shape depends on otaBinInfo.type (1, 3, 4 or any
 * other). onRespond parses the answer by the same type. If the file is accepted, it starts an
 * OtaOffsetTask for the same file and watch; otherwise it posts OtaCmdFailed and reports progress
 * with the flag. Each of the three handlers ends by counting down the owner's latch.
 */
package app.ble.ota

import app.ble.event.OtaCmdFailed
import app.zalranix.BytesUtils
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.bytesToHex
import com.dornemex.yanheble.ble.y006ble.crc.CrcCalculator
import com.dornemex.yanheble.ble.y006ble.hexToBytes
import com.dornemex.yanheble.ble.y006ble.task.otatask.OtaStateHelper
import logging.Logger3
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer

/**
 * owner is read for its file info, watch info and latch. soc appears only in type-1 requests,
 * right after the type byte and a constant 1.
 */
class OtaBinRequestCallback(
    val owner: OtaBinTask,
    val soc: ByteArray,
    code: Pair<Short, String>,
) :
    BleCallBack(code) {


    override fun buildRequest(): ByteArray {


            val otaBinInfo = owner.otaBinInfo
            val type = otaBinInfo.type
            val fileSize = otaBinInfo.file.length().toInt()
            val size = BytesUtils.intToBytes(fileSize)
            // Two zero-filled 16-byte fields, used only by the type-1 layout.
            val projectId = ByteArray(16)
            val watchId = ByteArray(16)
            val path = otaBinInfo.file.path

            // CRC32 of the whole file; stays -1 when the file cannot be read
            var fileCrc32 = -1
            var stream: FileInputStream? = null
            try {
                stream = FileInputStream(File(path))
                // The file goes into one in-memory buffer sized by available(), and the loop runs
                // over that many bytes.
                val available = stream.available()
                val content = ByteArray(available)
                stream.read(content)
                var crc = -1
                for (index in 0 until available) {
                    val value = content[index].toInt() and 0xff
                    // Table-driven step on the low byte: the index is the byte xor the low 8 bits
                    // of crc, and ushr shifts in zeros, so the -1 start acts as 0xFFFFFFFF.
                    crc = (crc ushr 8) xor CrcCalculator.table[value xor (crc and 0xff)]
                }
                // Final bitwise inversion; an empty file skips the loop, so -1 inverts to 0.
                fileCrc32 = crc.inv()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            // Computed once before the switch because every layout below ends with these bytes.
            val crc32 = BytesUtils.intToBytes(fileCrc32)
            Logger3.tag("fileCrc32").log(crc32.bytesToHex())



            val resourceVersion = otaBinInfo.version
            val md5 = otaBinInfo.md5Server
            val dialId = otaBinInfo.dialId

            // The type byte picks the layout, and each branch begins with that same byte.
            val reqData = when (type) {
                1.toByte() -> {


                    Logger3.tag("OtaBleRequest").log("bin type file")


                    val head = ByteArray(0)
                    val head2 = head + type
                    val head3 = head2 + 1.toByte()
                    val head4 = head3 + soc
                    val head5 = head4 + resourceVersion


                    val head11 = size + projectId + watchId + crc32


                    // Type-1 request: type, 1, soc, version, size, then 16 + 16 zero bytes, then
                    // the CRC.
                    val full = head5 + head11
                    full
                }

                3.toByte() -> {


                    Logger3.tag("OtaBleRequest").log("bin type dial ${dialId.bytesToHex()}")


                    val head = ByteArray(0)
                    val head2 = head + type
                    // Type 3 puts 0 in the second byte, where types 1 and 4 put 1.
                    val head3 = head2 + 0.toByte()
                    val head4 = head3 + size
                    val head5 = head4 + dialId

                    // Decodes md5Server from hex, two characters per byte: the high digit shifted
                    // left 4 plus the low digit. For example, "a5" gives 10*16+5 = 165, stored as
                    // byte -91. The string must have an even length, or md5[i + 1] reads past its
                    // end.
                    val dst = ByteArray(md5.length / 2)

                    var i = 0
                    while (i < md5.length) {
                        dst[i / 2] = ((Character.digit(
                            md5[i], 16
                        ) shl 4) + Character.digit(md5[i + 1], 16)).toByte()
                        i += 2
                    }


                    // Type-3 request: type, 0, size, dialId, decoded md5, 32 zero bytes, CRC.
                    val head11 = dst + ByteArray(32) + crc32
                    val full = head5 + head11


                    full
                }

                4.toByte() -> {
                    Logger3.tag("OtaBleRequest").log("bin type font")


                    val head = ByteArray(0)
                    val head2 = head + type
                    val head3 = head2 + 1.toByte()
                    val head4 = head3 + size
                    // Where type 3 puts dialId, type 4 puts a fixed constant decoded from a hex
                    // literal.
                    val head5 = head4 + "01000000".hexToBytes()

                    // Same hex decoding as in the type-3 branch, with the same even-length
                    // requirement.
                    val dst = ByteArray(md5.length / 2)
                    var i = 0
                    while (i < md5.length) {
                        dst[i / 2] = ((Character.digit(
                            md5[i], 16
                        ) shl 4) + Character.digit(md5[i + 1], 16)).toByte()
                        i += 2
                    }

                    // Type 4 pads with 16 zero bytes, half the type-3 padding.
                    val head11 = dst + ByteArray(16) + crc32

                    val full = head5 + head11

                    full
                }

                else -> {
                    Logger3.tag("OtaBleRequest").log("bin type pic")
                    // Any other type: type byte, 64 zero bytes, size, CRC, with no md5, version or
                    // soc.
                    ByteArray(0) + type + ByteArray(64) + size + crc32
                }
            }


            Logger3.tag("yhe_BleCallBack").log("request $type ota info  ${reqData.bytesToHex()}}")
            return reqData


        }

    /**
     * The answer is parsed by the type of the file that was sent, not by a type read back.
     * ByteBuffer reads big-endian by default.
     */
    override fun onRespond(respond: ByteArray) {
        val buffer = ByteBuffer.wrap(respond)



        val binType = owner.otaBinInfo.type

        when (binType) {
            1.toByte() -> {
                val flag = buffer.get()
                val watchRomVersion = buffer.int
                // The type-1 answer is a flag byte, a 4-byte int and a 2-byte short; the int and
                // short are only logged.
                val maxMtu = buffer.short

                Logger3.tag("yhe_BleCallBack").log("respond $type ota info respond: flag= $flag romVersion=$watchRomVersion pkgMaxSize=$maxMtu")

                // Flags 0 and 8 go on, and so does any flag of 11 or more. The byte is signed, so
                // 0x80 reads as -128, is below 11, and fails, as 5 does.
                if (flag != 0.toByte() && flag != 8.toByte() && flag < 11) {
                    EventBus.getDefault().post(OtaCmdFailed(cmd = flag))


                    OtaStateHelper.sendProgress(type.first, flag.toShort())
                } else {
                    // The offset step starts before the latch below is counted down.
                    OtaOffsetTask(owner.otaBinInfo, owner.watchInfo).start()
                }
            }
            // dial, font and picture files answer with a single flag byte
            else -> {
                val flag = buffer.get()

                Logger3.tag("yhe_BleCallBack").log("respond $type font info respond: flag= $flag")


                // Other types accept only flag 0. For example, 8, which type 1 accepts, fails
                // here.
                if (flag == 0.toByte()) {
                    OtaOffsetTask(owner.otaBinInfo, owner.watchInfo).start()
                } else {
                    EventBus.getDefault().post(OtaCmdFailed(cmd = flag))
                    OtaStateHelper.sendProgress(type.first, flag.toShort())
                }
            }
        }

        // Reached after either branch, so the latch is released whether the step failed or the
        // next task was started.
        owner.latch.countDown()
    }

    override fun onRespondFail(exception: Throwable) {
        // An answer that can't be read reports paused (the CRC failure); a missing one is the
        // task's timeout, reported completed there. The latch is released either way.
        OtaStateHelper.sendPaused(type.first)
        owner.latch.countDown()
    }

    /**
     * A send error is reported through sendStarted for this command, and the latch is released as
     * in the other handlers.
     */
    override fun onError(exception: Throwable) {
        OtaStateHelper.sendStarted(type.first)
        owner.latch.countDown()
    }


}
