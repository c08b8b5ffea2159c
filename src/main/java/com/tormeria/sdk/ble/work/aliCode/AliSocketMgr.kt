/*
 * Relays data between a BLE device and a remote TCP endpoint. Files from the device whose names
 * contain "Socket_write" have their bytes written to the socket. Each chunk read from the socket
 * is saved to a cache file and pushed to the device as "Socket_read". "alipay_se_active_data"
 * files are posted as JSON, and the reply goes back to the device as a file. One shared MySocket
 * holds the connection, and every step runs on its own IO coroutine, so no order is enforced
 * between the public calls: startConnect must finish before startReceive or forwarding can
 * succeed.
 */
package com.tormeria.sdk.ble.work.aliCode

import android.content.Context
import android.text.TextUtils
import charsets.CharsetHolder
import com.tormeria.sdk.ble.ext.BaseCallback
import com.tormeria.sdk.ble.ext.EventType
import com.tormeria.sdk.ble.lib.BleManager
import command.DeviceCommandSender
import app.util3.CommonUtils
import app.helper.AppNotifySetter
import dial.config.EventCallback
import utils.AppHelper
import logging.log
import logging.logError
import app.transfer.JsonHttpClient
import paths.getCacheDirPath
import vh.OutgoingRequest
import transfer.AppInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.HashMap

object AliSocketMgr {
    /**
     * Every public entry point launches into this scope and returns at once; callers learn of
     * outcomes only through the status requests sent to the device.
     */
    private val scope = CommonUtils.createScope()

    /**
     * A single MySocket instance is shared by every call; connect replaces its inner socket and
     * close sets it back to null.
     */
    private val socket = MySocket()
    fun startConnect() {
        scope.launch(Dispatchers.IO) {
            socket.connect()
        }
    }

    /**
     * Each call reads at most one chunk, so the caller must invoke this again for every further
     * piece of incoming data.
     */
    fun startReceive() {
        scope.launch(Dispatchers.IO) {
            socket.receive()
        }
    }

    fun close() {
        scope.launch(Dispatchers.IO) {
            socket.close()
        }
    }

    /**
     * Only TYPE_RECEIVE_FILE events with code 2 are handled, and their data must be the received
     * file's name; a non-String value makes the cast throw inside onEvent.
     */
    val callback = object : EventCallback {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_RECEIVE_FILE -> {
                    when (code) {
                        2 -> {
                            val fileName = data as String
                            // Routing is by substring of the file name; a name containing both
                            // markers takes this first branch.
                            if (fileName.contains("Socket_write")) {
                                log("", "收到设备发送数据")
                                scope.launch(Dispatchers.IO) {
                                    // The whole file is read into memory and forwarded to the
                                    // socket unchanged.
                                    val payload = AppHelper.readFileBytes(fileName)
                                    scope.launch(Dispatchers.IO) {
                                        socket.sendToService(payload)
                                    }
                                }
                            } else if (fileName.contains("alipay_se_active_data")) {
                                log("", "收到设备发送active_data数据")
                                scope.launch(Dispatchers.IO) {
                                    val payload = AppHelper.readFileBytes(fileName)
                                    // The request body has the single key "deviceInfo", holding
                                    // the file bytes decoded with CharsetHolder.CHARSET.
                                    val param: MutableMap<String, String> = HashMap()
                                    param["deviceInfo"] = String(payload, CharsetHolder.CHARSET)
                                    var reply: String
                                    // A failed post becomes an empty reply, so the check below
                                    // stops and nothing is written or sent to the device.
                                    reply = try {
                                        JsonHttpClient.postJson(param)
                                    } catch (e: Exception) {
                                        logError("", "")
                                        ""
                                    }
                                    if (TextUtils.isEmpty(reply)) {
                                        log("", reply + "")
                                        return@launch
                                    }
                                    // Without a context no cache path can be built, so the reply
                                    // is dropped silently.
                                    val context: Context = BleManager.getContext() ?: return@launch
                                    // The name is fixed, so each reply overwrites the previous one
                                    // at the same path.
                                    val filePath = getCacheDirPath(context) + "alipay_se_active_data_rsp"
                                    val file = File(filePath)
                                    if (reply != null) {
                                        // Recreate the response file; the reply is written even if the old file could not be deleted
                                        if (!file.exists() || file.delete()) {
                                            val parent = file.parentFile
                                            // An existing parent must be a directory; a missing
                                            // parent is created first.
                                            if (parent != null && if (parent.exists()) parent.isDirectory else parent.mkdirs()) {
                                                try {
                                                    file.createNewFile()
                                                } catch (ignore: Exception) {
                                                }
                                            }
                                        }
                                        try {
                                            // The append flag is false, so the file is truncated
                                            // and holds only this reply.
                                            BufferedWriter(FileWriter(file, false)).use { bufferedWriter -> bufferedWriter.write(reply) }
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                        }
                                    }
                                    // Codes 0, -1, 2 and 3 are only logged here, and other codes
                                    // are ignored; param must be a Number or the cast throws.
                                    AppInfo.sendFile(filePath, "alipay_se_active_data_rsp", object : BaseCallback<Any>() {
                                        override fun onResult(method: Int, param: Any) {
                                            val sentLen = (param as Number).toInt()
                                            when (method) {
                                                0 -> {
                                                    log("", "sendFile start")
                                                }

                                                -1 -> {
                                                    log("", "sendFile fail")
                                                }

                                                2 -> {
                                                    log("", "sendFile success")
                                                }

                                                3 -> {
                                                    log("", "sendFile COMPLETE")
                                                }

                                                else -> {}
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    }
                }


                else -> {}
            }
        }
    }

    /**
     * Wraps one java.net.Socket. Each operation ends by sending a status OutgoingRequest to the
     * device, with the same arguments on success and on failure.
     */
    private class MySocket {
        private var socket: Socket? = null

        /**
         * A fresh Socket is assigned on every call; connect has no timeout argument, so it blocks
         * until connected or the system gives up.
         */
        suspend fun connect() {
            log("", "connect start")
            try {
                socket = Socket()
                // serviceAddress may redirect this to the configured debug host and port, and a
                // malformed setting throws into the catch below.
                socket!!.connect(serviceAddress("iotapi.alipay.com", 443))
                DeviceCommandSender.send(OutgoingRequest("", byteArrayOf(), true, 0))
                log("", "connect success")
            } catch (e: Exception) {
                log("", "connect fail: " + e.message)
                DeviceCommandSender.send(OutgoingRequest("", byteArrayOf(), true, 0))
            }
        }

        /**
         * A single read of up to 2048 bytes is made; a larger message arrives over several calls.
         */
        suspend fun receive() {
            log("", "receive start")
            // This covers both a null socket and a closed socket, which fall through to the else
            // branch.
            if (socket?.isClosed == false) {
                try {
                    val inputStream = socket!!.getInputStream()
                    val tmp = ByteArray(2048)
                    // The read blocks until data arrives, and it returns -1 at end of stream.
                    val len = inputStream.read(tmp)

                    val result = ByteArray(len)
                    System.arraycopy(tmp, 0, result, 0, len)
                    if (len <= 0) {
                        log("", "receive len = 0")
                        DeviceCommandSender.send(OutgoingRequest("", byteArrayOf(), true, 0))
                        return
                    }
                    val bleManager: Context = BleManager.getContext() ?: run {
                        DeviceCommandSender.send(OutgoingRequest("", byteArrayOf(), true, 0))
                        return
                    }
                    // Each chunk gets its own timestamped file; nothing in this code deletes these
                    // files afterwards.
                    val fileName = "socket_read_" + System.currentTimeMillis() + ".bin"
                    val filePath = getCacheDirPath(bleManager) + fileName
                    val file = File(filePath)
                    AppHelper.createFile(file)
                    AppHelper.writeBytesToFile(file, result, false)
                    log("", "receive success sendStart")

                    // Suspend until the device reports the transfer as complete
                    suspendCancellableCoroutine<String> { continuation ->
                        AppInfo.sendFile(filePath, "Socket_read",
                            object : BaseCallback<Any>() {
                                override fun onResult(  method: Int,  param: Any) {
                                    val sentLen = (param as Number).toInt()
                                    when (method) {
                                        0 -> {
                                            log("", "sendToDevice start")
                                        }

                                        -1 -> {
                                            log("", "sendToDevice fail")
                                            DeviceCommandSender.send(OutgoingRequest("", byteArrayOf(), true, 0))
                                        }

                                        2 -> {
                                            log("", "sendToDevice success")
                                            DeviceCommandSender.send(OutgoingRequest("", byteArrayOf(), true, 0))
                                        }

                                        3 -> {
                                            // A repeated code 3 would resume an already-resumed
                                            // continuation, which throws IllegalStateException; it
                                            // is caught here and logged.
                                            try {
                                                continuation.resume("")
                                            } catch (e: Exception) {
                                                log("", "continuation.resume error: " + e.message)
                                            }
                                        }
                                    }
                                }
                            })
                    }
                } catch (e: Exception) {
                    log("", "receive fail: " + e.message)
                    DeviceCommandSender.send(OutgoingRequest("", byteArrayOf(), true, 0))
                }
            } else {
                log("", "receive socket isClosed return")
                DeviceCommandSender.send(OutgoingRequest("", byteArrayOf(), true, 0))
            }
        }

        /**
         * This is not a suspend function; it blocks the IO coroutine that launched it for the
         * whole write.
         */
        fun sendToService(data: ByteArray) {
            log("", "sendToService start")
            // "!= false" is true for a null socket as well as a closed one, so both are reported
            // and skipped.
            if (socket?.isClosed != false) {
                log("", "sendToService socket isClosed return")
                DeviceCommandSender.send(OutgoingRequest("aliSocket发送数据状态", byteArrayOf(), true, 0))
                return
            }
            try {
                // The whole array is written and then flushed, so the bytes leave before the
                // status is sent.
                socket!!.getOutputStream().run {
                    write(data)
                    flush()
                }
                DeviceCommandSender.send(OutgoingRequest("aliSocket发送数据状态", byteArrayOf(), true, 0))
                log("", "sendToService success")
            } catch (e: Exception) {
                log("", "sendToService fail: " + e.message)
                DeviceCommandSender.send(OutgoingRequest("aliSocket发送数据状态", byteArrayOf(), true, 0))
            }
        }

        /**
         * A status request is sent whether or not a socket was open.
         */
        fun close() {
            log("", "startClose")
            try {
                if (socket?.isClosed == false) {
                    socket?.close()
                }
                DeviceCommandSender.send(OutgoingRequest("", byteArrayOf(), true, 0))
                log("", "close success")
            } catch (e: Exception) {
                log("", "close fail: " + e.message)
                DeviceCommandSender.send(OutgoingRequest("", byteArrayOf(), true, 0))
            } finally {
                // Nulling the socket in finally makes later receive and sendToService calls take
                // their closed path until connect runs again.
                socket = null
            }
        }
    }
}

/**
 * Where the payment socket goes: host:port in the app's "aliSocketDebugUrl" setting (this machine's
 * stand-in of the service), else the service's own host and port.
 */
private fun serviceAddress(host: String, port: Int): InetSocketAddress {
    // The setting must be "host:port" and is split at the last colon, so "host:8443" gives host
    // "host" and port 8443; a non-numeric port makes toInt throw NumberFormatException.
    val debug = AppNotifySetter.getConfig("aliSocketDebugUrl")
    return if (debug.isEmpty()) InetSocketAddress(host, port)
    else InetSocketAddress(debug.substringBeforeLast(':'), debug.substringAfterLast(':').toInt())
}
