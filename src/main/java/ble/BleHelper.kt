package ble

import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.blepack.Y006BleTaskHelper
import com.dornemex.yanheble.ble.y006ble.task.TaskException
import command.DeviceCommandSender
import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap
import logging.Logger3
import vh.OutgoingRequest

/**
 * The Y006 band's requests for one watch. They ride the app's watch link (DeviceCommandSender) in
 * its frame: AB, length after the first three bytes (2 bytes), FF, type, 80, payload; the band
 * answers with a frame of the same type, whose payload goes to the request's callback. Records it
 * sends afterwards come on its big channel, AB, length (2 bytes), FE, type, payload: each goes to
 * the data handler of its type (ble.callback, listed as services of either handler shape). One
 * helper a watch, made on first use.
 */
class BleHelper(val sn: String) : app.protocol.PacketAnalyzer {
    var taskHelper: Y006BleTaskHelper? = Y006BleTaskHelper(this)
    private val waiting = ConcurrentHashMap<Int, BleCallBack>()

    /** The answer callbacks waiting, by command id (blehelper.HandlerRegistry). */
    val callbackRegistry: MutableMap<Int, BleCallBack> get() = waiting

    fun send(type: Pair<Short, String>, callBack: BleCallBack) {
        if (!DeviceCommandSender.isConnected) {
            callBack.onError(TaskException.TaskBleDisConnect())
            return
        }
        val payload = callBack.buildRequest()
        val size = payload.size + 3
        val head = byteArrayOf(0xAB.toByte(), (size shr 8).toByte(), size.toByte(), 0xFF.toByte(), type.first.toByte(), 0x80.toByte())
        waiting[type.first.toInt() and 0xFF] = callBack
        DeviceCommandSender.send(OutgoingRequest(type.second, head + payload, true))
    }

    override fun analyze(mac: String, origin: ByteArray, value: List<Int>) {
        if (value.size < 5 || value[0] != 0xAB) return
        if (value[3] == 0xFE) {
            bigChannel(mac, value[4], origin.copyOfRange(5, origin.size))
            return
        }
        if (value.size < 6) return
        val callBack = waiting.remove(value[4]) ?: return
        try {
            callBack.onRespond(origin.copyOfRange(6, origin.size))
        } catch (e: Exception) {
            Logger3.tag("yhe_BleCallBack").log("respond ${callBack.type.second} unreadable $e")
            callBack.onRespondFail(e)
        }
    }

    private fun bigChannel(mac: String, type: Int, payload: ByteArray) {
        try {
            dataHandlers.firstOrNull { (it.getName().first.toInt() and 0xFF) == type }?.handle(mac, payload)
            bigHandlers.firstOrNull { (it.name.first.toInt() and 0xFF) == type }?.handleData(mac, payload)
        } catch (e: Exception) {
            Logger3.tag("yhe_BleCallBack").log("big channel 0x${Integer.toHexString(type)} unreadable $e")
        }
    }

    companion object {
        private val helpers = ConcurrentHashMap<String, BleHelper>()
        private val dataHandlers by lazy { ServiceLoader.load(app.bledata.BleDataHandler::class.java, app.bledata.BleDataHandler::class.java.classLoader).toList() }
        private val bigHandlers by lazy { ServiceLoader.load(ble.handler.BleDataHandler::class.java, ble.handler.BleDataHandler::class.java.classLoader).toList() }

        fun get(sn: String): BleHelper = helpers.getOrPut(sn) {
            BleHelper(sn).also { DeviceCommandSender.addAnalyzer(it) }
        }

        /** Null while no request has gone to the watch sn. */
        fun safeGetDevice(sn: String?): BleHelper? = sn?.let { helpers[it] }
    }
}
