package com.health.yanhe.room.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.base2.device.YheDeviceType
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.bytesToHex
import com.dornemex.yanheble.ble.y006ble.hexToBytes

/**
 * A watch or band bound to a user: one deviceInfo row, with its current dial in the dial_ columns.
 * upload is 0 until the binding has been sent to the server.
 */
@Entity(tableName = "deviceInfo")
data class YheDeviceInfo(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var sn: String? = null,
    var name: String? = null,
    var mac: String? = null,
    var uuid: String? = null,
    var romVersion: Int = 0,
    var y007romVersion: String? = null,
    @Embedded(prefix = "dial_") var dial: WatchDailInfo? = null,
    var deviceType: String? = null,
    var autoConnect: Int = 0,
    var userId: Long = 0,
    var bindtime: Long = 0,
    var upload: Int = 0
) : Parcelable {
    /** A scanned watch with its scan key as bytes ([uuid] holds it as hex text). */
    @Ignore
    constructor(sn: String?, name: String?, mac: String?, uuidKey: ByteArray, userId: Long) :
        this(sn = sn, name = name, mac = mac, uuid = bytesToHex(uuidKey), userId = userId)

    /** What this watch model can do beyond the basics (not stored): the newer heart-rate flow, HRV and raw blood-pressure files. */
    @Ignore
    var newLxHeart: Boolean = false

    @Ignore
    var supportHrv: Boolean = false

    @Ignore
    var supportBpRaw: Boolean = false

    /** The dial the watch shows. */
    val currentDial: WatchDailInfo?
        get() = dial

    /** The model as shown and sent to services: the stored device type, else the family's name. */
    val deviceTypeText: String
        get() = deviceType ?: yheDeviceType.name

    /** The model family, from deviceType or else the sn's prefix. */
    val yheDeviceType: YheDeviceType
        get() = YheDeviceType.of(deviceType, sn)

    /** A Y006 band takes store dials from the server's dial firmware version (AppHolder.dial06Version) on: its stored version, or the one it answered on the link (0xAA) since it connected. */
    val supportDialInstall: Boolean
        get() = maxOf(romVersion, com.dornemex.yanheble.ble.y006ble.y006RomVersion(app.transfer.DeviceInfoStore.find(mac.orEmpty())?.version)) >=
            com.dornemex.yanheble.ble.y006ble.y006RomVersion(base.AppHolder.dial06Version)

    /** The firmware version as the device info screen shows it: "V" and the watch's version, "V--" while unknown. */
    val romVersionText: String
        get() = when (yheDeviceType) {
            YheDeviceType.y007 -> if (y007romVersion.isNullOrEmpty()) "V--" else "V$y007romVersion"
            YheDeviceType.y006 -> if (romVersion == 0) "V--" else "V${com.dornemex.yanheble.ble.y006ble.romVersionText(romVersion)}"
            else -> if (romVersion == 0) "V--" else "V$romVersion"
        }

    /** Live session state kept by YheDeviceManager (not stored): connected and bound now. */
    val connected: Boolean
        get() = YheDeviceManager.connectionState(sn).let {
            it == YheConnectionState.CONNECTED || it == YheConnectionState.BINDED
        }

    /** Whether the watch measures blood oxygen: every known model does (their health sync reads it). */
    val supportBo: Boolean
        get() = yheDeviceType != YheDeviceType.unkonw

    /** Heart rate comes from every known model; breathing and stress from the Y007 watch (its sync records). */
    val supportHeart: Boolean
        get() = yheDeviceType != YheDeviceType.unkonw
    val supportBreath: Boolean
        get() = yheDeviceType == YheDeviceType.y007
    val supportPressure: Boolean
        get() = yheDeviceType == YheDeviceType.y007

    /** Whether the watch shows the phone's notifications: every known model does. */
    val supportNotify: Boolean
        get() = yheDeviceType != YheDeviceType.unkonw

    /** The stored watch as the watch tasks take it; uuid holds the scan key as hex text. */
    fun toWatchInfo(): WatchInfo = WatchInfo(
        sn.orEmpty(), name.orEmpty(), mac.orEmpty(),
        if (uuid.isNullOrEmpty()) ByteArray(0) else uuid!!.hexToBytes()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(sn)
        dest.writeString(name)
        dest.writeString(mac)
        dest.writeString(uuid)
        dest.writeInt(romVersion)
        dest.writeString(y007romVersion)
        dest.writeInt(if (dial == null) 0 else 1)
        dial?.let {
            dest.writeInt(it.type)
            dest.writeLong(it.dialId)
            dest.writeInt(it.size)
            dest.writeString(it.imgUrl)
            dest.writeString(it.fileUrl)
            dest.writeString(it.name)
            dest.writeLong(it.dialPos)
            dest.writeInt(if (it.current) 1 else 0)
            dest.writeInt(if (it.local) 1 else 0)
            dest.writeInt(it.preset)
            dest.writeInt(if (it.download) 1 else 0)
        }
        dest.writeString(deviceType)
        dest.writeInt(autoConnect)
        dest.writeLong(userId)
        dest.writeLong(bindtime)
        dest.writeInt(upload)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<YheDeviceInfo> {
            override fun createFromParcel(p: Parcel) = YheDeviceInfo(
                p.readLong(), p.readString(), p.readString(), p.readString(), p.readString(),
                p.readInt(), p.readString(),
                if (p.readInt() == 0) null else WatchDailInfo(
                    p.readInt(), p.readLong(), p.readInt(), p.readString(), p.readString(),
                    p.readString(), p.readLong(), p.readInt() != 0, p.readInt() != 0, p.readInt(),
                    p.readInt() != 0
                ),
                p.readString(), p.readInt(), p.readLong(), p.readLong(), p.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<YheDeviceInfo>(size)
        }
    }
}
