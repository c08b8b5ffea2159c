/*
 * Holds a bound device's name, bind time, id and MAC address, decodable with kotlinx.serialization
 * and passable between Android components as a Parcelable.
 */
package com.health.yanhe.net.api.respond

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoS(
    val deviceName: String = "",
    val bindTime: Long = 0L,
    val deviceId: String = "",
    val mac: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceName)
        dest.writeLong(bindTime)
        dest.writeString(deviceId)
        dest.writeString(mac)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceInfoS> {
            // Reads the fields in the same order writeToParcel writes them, and turns any null
            // string into an empty one.
            override fun createFromParcel(source: Parcel) = DeviceInfoS(source.readString() ?: "", source.readLong(), source.readString() ?: "", source.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<DeviceInfoS>(size)
        }
    }
}
