package command

import android.annotation.SuppressLint
import app.devicesettings.DeviceSettings
import com.tormeria.sdk.ble.order.SettingsOrder
import settings.AlarmFlags
import settings.HrSettings
import settings.ReminderSettings
import y007bean.UserInfoBean
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import java.io.ByteArrayOutputStream
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import app.ble.analyzer.AigcEventAnalyzer
import app.ble.analyzer.DialRecordingAnalyzer
import app.ble.analyzer.PacketAnalyzer2
import app.protocol.PacketAnalyzer
import com.health.yanhe.App
import com.tormeria.sdk.ble.ext.BaseCallback
import com.tormeria.sdk.ble.ext.EventType
import dial.config.EventCallback
import events.EventDispatcher
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger3
import vh.OutgoingRequest

/**
 * The link to a Y007-family watch: one GATT connection; requests are written one at a time to the
 * write characteristic; each frame the watch notifies goes to the packet analyzers, whose events
 * reach the callbacks added here. TYPE_DEVICE_STATE: 2 while connecting, 0 when the link drops.
 */
@SuppressLint("MissingPermission")
object DeviceCommandSender {
    private const val TAG = "yhe_DeviceCommandSender"

    /** The watch's GATT service and characteristics (the app's settings for the Y007 link). */
    val SERVICE_UUID: UUID = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb")
    val WRITE_UUID: UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")
    val NOTIFY_UUID: UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb")
    private val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /** Chat, prayer and settings reports; socket, menstrual and ring events; common, navigation and translate frames; dial transfer and recording replies; AI assistant requests; time and profile acknowledgements. */
    private val analyzers = CopyOnWriteArrayList<PacketAnalyzer>(listOf(
        app.ble.analyzer.ConnectAnalyzer(),
        app.ble.analyzer.DataSyncAnalyzer(0),
        app.ble.analyzer.PacketAnalyzer(0), app.ble.analyzer.PacketAnalyzer(1), app.ble.analyzer.PacketAnalyzer(2),
        app.ble.analyzer.DeviceEventAnalyzer(0), app.ble.analyzer.DeviceEventAnalyzer(1), app.ble.analyzer.DeviceEventAnalyzer(2),
        PacketAnalyzer2(0), PacketAnalyzer2(1), PacketAnalyzer2(2),
        DialRecordingAnalyzer(0), DialRecordingAnalyzer(1), AigcEventAnalyzer(), app.sync.SyncFinishAnalyzer
    ))

    init {
        // The files the watch sends for its payment relay go to its socket
        addEventListener(com.tormeria.sdk.ble.work.aliCode.AliSocketMgr.callback, EventType.TYPE_RECEIVE_FILE)
    }

    /** Another reader of the watch's frames (the watch SDK's answers ride this link too). */
    fun addAnalyzer(analyzer: PacketAnalyzer) {
        analyzers.addIfAbsent(analyzer)
    }

    /** True once the link's notifications are on, until it drops. */
    @Volatile
    var isConnected = false
        private set

    private var gatt: BluetoothGatt? = null
    private var lastMac = ""
    private val pending = ArrayDeque<OutgoingRequest>()
    private var writing = false

    fun getLastMac(): String = lastMac

    /** The watch the link is open to; null with no link. */
    fun getCurrentDevice(): BluetoothDevice? = gatt?.device

    /**
     * The user's avatar for the watch at mac that asked for it (slot index): the picture as RGB565 pixels in
     * frames 0xEA 0x00 len 0xFF 0x74 0x02 index seq + up to 160 bytes (layout inferred, the tree names none), then
     * the picture's CRC-16 and the nickname in the frame the app's avatar push ends with (0x74 0x01). callback
     * gets 0 once every frame is queued, -1 when the link is not to that watch.
     */
    fun sendAvatar(context: Context, mac: String, index: Int, bitmap: Bitmap, nickName: String, callback: (Int) -> Unit) {
        if (gatt == null || mac != lastMac) {
            callback(-1)
            return
        }
        val pixels = ByteArrayOutputStream()
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            val c = bitmap.getPixel(x, y)
            val rgb565 = (Color.red(c) shr 3 shl 11) or (Color.green(c) shr 2 shl 5) or (Color.blue(c) shr 3)
            pixels.write(rgb565 shr 8)
            pixels.write(rgb565 and 0xFF)
        }
        val picture = pixels.toByteArray()
        picture.toList().chunked(160).forEachIndexed { seq, chunk ->
            val frame = byteArrayOf(0xEA.toByte(), 0, (5 + chunk.size).toByte(), 0xFF.toByte(), 0x74, 2, index.toByte(), seq.toByte()) +
                chunk.toByteArray()
            send(OutgoingRequest("发送用户头像", frame, false))
        }
        val crc = app.transfer.ByteUtils.calcCrc(picture)
        val name = nickName.toByteArray(Charsets.UTF_8)
        val header = byteArrayOf(0xEA.toByte(), 0, (7 + name.size).toByte(), 0xFF.toByte(), 0x74, 1, 0,
            (crc / 256).toByte(), (crc % 256).toByte(), name.size.toByte()) + name
        send(OutgoingRequest("发送用户头像crc和昵称", header, true))
        callback(0)
    }

    fun addEventListener(callback: EventCallback, vararg types: EventType) {
        EventDispatcher.addListener(callback, *types)
    }

    fun removeEventListener(callback: EventCallback) {
        EventDispatcher.removeListener(callback)
    }

    /**
     * A setting frame: type (0xAB, or 0xEA for the newer settings), 0, length, 0xFF, cmd, 0x80 (app to watch),
     * payload, as the app's reminder frames are built and the watch reports its settings back (PacketAnalyzer).
     */
    private fun sendSetting(name: String, type: Int, cmd: Int, vararg payload: Int) {
        val head = byteArrayOf(type.toByte(), 0, (payload.size + 3).toByte(), 0xFF.toByte(), cmd.toByte(), 0x80.toByte())
        send(OutgoingRequest(name, head + payload.map { it.toByte() }.toByteArray(), true))
    }

    private fun Boolean.bit() = if (this) 1 else 0

    /**
     * The alarms of [settings], one frame each: position, mode (1 on, 0 off), hour, minute, repeat
     * days, old format, the layout the watch reports its alarms in (PacketAnalyzer, cmd 0x73).
     */
    fun send(settings: DeviceSettings) = settings.pendingCommands.forEachIndexed { i, a ->
        sendSetting("设置闹钟", 0xAB, 0x73, i, a.enabled.bit(), a.minutes / 60, a.minutes % 60, a.repeat, a.oldType.bit())
    }

    fun sendUserProfile(profile: UserInfoBean) =
        sendSetting("设置用户信息", 0xAB, 0x74, *profile.toBytes().map { it.toInt() and 0xFF }.toIntArray())

    /**
     * A phone call event for the watch (frame 0x71): kind 1 a call coming in from caller (its name or
     * number), 2 the call hung up (caller empty); the caller goes as UTF-8 after the kind.
     */
    fun sendCallEvent(kind: Int, caller: String) {
        val body = byteArrayOf(kind.toByte()) + caller.toByteArray(Charsets.UTF_8)
        val size = body.size + 3
        val head = byteArrayOf(0xAB.toByte(), (size shr 8).toByte(), size.toByte(), 0xFF.toByte(), 0x71, 0x80.toByte())
        send(OutgoingRequest("来电状态", head + body, true))
    }

    /** Tells the watch whether its user (kind 0) or settings (kind 1) CRC matched the app's (same 1) and the app's CRC. */
    fun sendCrcState(kind: Int, same: Int, crc: Int) =
        sendSetting("设置校验", 0xEA, 0x02, kind, same, crc / 256 % 256, crc % 256)

    fun sendSedentarySettings(s: ReminderSettings) = send(SettingsOrder.settingOrder.buildSitOrWaterReminder(1, s))

    fun sendDrinkSettings(s: ReminderSettings) = send(SettingsOrder.settingOrder.buildSitOrWaterReminder(2, s))

    fun sendAlarmFlags(f: AlarmFlags) = sendSetting(
        "设置运动开关", 0xEA, 0x01,
        f.autoPauseSwitch.bit(), f.startRemindSwitch.bit(), f.endRemindSwitch.bit(), f.keyPauseSwitch.bit()
    )

    fun sendHrSettings(h: HrSettings) = sendSetting(
        "设置心率", 0xEA, 0xA0, h.enabled.bit(), h.value, h.rangeEnabled.bit(), h.upperLimit, h.lowerLimit,
        h.secondRangeEnabled.bit(), h.secondUpperLimit, h.secondLowerLimit
    )

    /** Reminder windows: on, start and end as hour and minute, interval (the sedentary layout; cmd inferred). */
    fun sendSedentaryNightSettings(s: ReminderSettings) = sendSetting(
        "设置夜间久坐", 0xAB, 0x78, s.enabled.bit(), s.startTime / 60, s.startTime % 60, s.endTime / 60, s.endTime % 60, s.interval
    )

    /** Timed settings: on, time as hour and minute, repeat days (the activity reminder layout; cmds inferred). */
    private fun sendTimed(name: String, cmd: Int, s: ReminderSettings) =
        sendSetting(name, 0xAB, cmd, s.enabled.bit(), s.time / 60, s.time % 60, s.repeatDays)

    fun sendSleepSettings(s: ReminderSettings) = sendTimed("设置睡眠", 0x79, s)

    fun sendAlarmSettings(s: ReminderSettings) = sendTimed("设置提醒", 0x7A, s)

    fun sendScreenSettings(s: ReminderSettings) = sendTimed("设置亮屏", 0x7C, s)

    fun sendWristSettings(s: ReminderSettings) = sendTimed("设置抬腕", 0x7D, s)

    /** Screen mode, sync switch and language, in the frames the watch reports them in. */
    fun sendDeviceSettings(settings: DeviceSettings) {
        sendSetting("设置屏幕模式", 0xAB, 0x76, settings.screenMode.mode)
        sendSetting("设置同步开关", 0xAB, 0x77, settings.syncA.bit())
        sendSetting("设置语言", 0xAB, 0x7B, settings.version)
    }

    /** Sets the watch's clock to the phone's: year (two bytes), month, day, hour, minute, second (cmd inferred). */
    fun syncTime() {
        val now = java.util.Calendar.getInstance()
        val year = now.get(java.util.Calendar.YEAR)
        sendSetting(
            "同步时间", 0xAB, 0x93, year / 256, year % 256, now.get(java.util.Calendar.MONTH) + 1,
            now.get(java.util.Calendar.DAY_OF_MONTH), now.get(java.util.Calendar.HOUR_OF_DAY),
            now.get(java.util.Calendar.MINUTE), now.get(java.util.Calendar.SECOND)
        )
    }

    /** The reminder switches (DeviceSettings.encodeFlagsA) and the two extra flags (encodeFlagsB). */
    fun sendSettingFlags(flagsA: Byte, flagsB: Byte) =
        sendSetting("设置提醒开关", 0xAB, 0xA0, flagsA.toInt() and 0xFF, flagsB.toInt() and 0xFF)

    /** Drops any current link and connects to the watch at mac. */
    fun connect(mac: String) {
        disconnect()
        lastMac = mac
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        EventDispatcher.dispatch(EventType.TYPE_DEVICE_STATE, 2, mac)
        gatt = device.connectGatt(App.context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    fun disconnect() {
        // Dropped first: the link's own callbacks ignore a GATT that is no longer the current one.
        val old = gatt
        gatt = null
        old?.disconnect()
        old?.close()
        isConnected = false
        synchronized(pending) { pending.clear() }
        writing = false
    }

    /** Queued; written once the frames before it are written. */
    fun send(request: OutgoingRequest) {
        synchronized(pending) { pending.addLast(request) }
        writeNext()
    }

    private fun writeNext() {
        val g = gatt ?: return
        val characteristic = g.getService(SERVICE_UUID)?.getCharacteristic(WRITE_UUID) ?: return
        val request = synchronized(pending) {
            if (writing) return
            pending.removeFirstOrNull()?.also { writing = true }
        } ?: return
        Logger3.tag(TAG).log("send ${request.name}")
        characteristic.value = request.data
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        if (!g.writeCharacteristic(characteristic)) {
            Logger3.tag(TAG).log("write ${request.name} failed")
            writing = false
            writeNext()
        }
    }

    /**
     * A dial file (the store's .bin or .zip) for the watch at mac: its bytes in frames 0xEA 0x00 len 0xFF 0x74
     * 0x03 seq-high seq-low + up to 160 bytes, then its size and CRC-16 in a closing 0x74 0x04 frame (layout as
     * the avatar push, the tree names none). callback gets, on the main thread, (1, percent) as frames are
     * queued and (2, 100) at the end; (-1, -1) when the link is not to that watch or the file can't be read.
     */
    fun sendDialFile(context: Context, mac: String?, path: String, callback: BaseCallback<Any?>) {
        val main = android.os.Handler(context.mainLooper)
        val bytes = if (gatt == null || mac != lastMac) null else runCatching { java.io.File(path).readBytes() }.getOrNull()
        if (bytes == null) {
            main.post { callback.onResult(-1, -1) }
            return
        }
        val chunks = bytes.toList().chunked(160)
        chunks.forEachIndexed { seq, chunk ->
            val frame = byteArrayOf(0xEA.toByte(), 0, (5 + chunk.size).toByte(), 0xFF.toByte(), 0x74, 3,
                (seq shr 8).toByte(), seq.toByte()) + chunk.toByteArray()
            send(OutgoingRequest("发送表盘数据", frame, false))
            val percent = (seq + 1) * 100 / chunks.size
            if (percent < 100) main.post { callback.onResult(1, percent) }
        }
        val crc = app.transfer.ByteUtils.calcCrc(bytes)
        val end = byteArrayOf(0xEA.toByte(), 0, 9, 0xFF.toByte(), 0x74, 4) +
            java.nio.ByteBuffer.allocate(4).putInt(bytes.size).array() + byteArrayOf((crc / 256).toByte(), (crc % 256).toByte())
        send(OutgoingRequest("发送表盘crc", end, true))
        main.post { callback.onResult(2, 100) }
    }

    /** The city the weather is for: its UTF-8 name in a 0x7E frame marked 0x01 (beside the weather's 0x80 and 0x02 frames). */
    fun setCityName(name: String) {
        val body = name.toByteArray(Charsets.UTF_8)
        val size = body.size + 3
        val head = byteArrayOf(0xAB.toByte(), (size shr 8).toByte(), size.toByte(), 0xFF.toByte(), 0x7E, 0x01)
        send(OutgoingRequest("设置城市名", head + body, true))
    }

    /** The watch's version and battery level; the answers arrive as frames 0xAA and 0x91. */
    private fun requestDeviceInfo() {
        send(OutgoingRequest("获取版本", byteArrayOf(0xAB.toByte(), 0, 4, 0xFF.toByte(), 0xAA.toByte(), 0x80.toByte(), 0), true))
        send(OutgoingRequest("获取电量", byteArrayOf(0xAB.toByte(), 0, 4, 0xFF.toByte(), 0x91.toByte(), 0x80.toByte(), 0), true))
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            Logger3.tag(TAG).log("connection state $newState status $status")
            if (g !== gatt) return
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                val mac = lastMac
                disconnect()
                EventDispatcher.dispatch(EventType.TYPE_DEVICE_STATE, 0, mac)
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            val notify = g.getService(SERVICE_UUID)?.getCharacteristic(NOTIFY_UUID)
            if (status != BluetoothGatt.GATT_SUCCESS || notify == null) {
                Logger3.tag(TAG).log("no watch service, status $status")
                g.disconnect()
                return
            }
            g.setCharacteristicNotification(notify, true)
            val cccd = notify.getDescriptor(CCCD_UUID)
            cccd.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            g.writeDescriptor(cccd)
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (descriptor.uuid == CCCD_UUID && status == BluetoothGatt.GATT_SUCCESS) {
                isConnected = true
                requestDeviceInfo()
            }
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            writing = false
            writeNext()
        }

        @Deprecated("Deprecated in API 33")
        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val data = characteristic.value ?: return
            val analyzed = data.map { it.toInt() and 0xFF }
            analyzers.forEach { it.analyze(lastMac, data, analyzed) }
        }
    }
}
