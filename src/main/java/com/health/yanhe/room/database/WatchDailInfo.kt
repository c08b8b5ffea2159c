/*
 * Holds one watch face's fields and carries them through a Parcel. writeToParcel writes all eleven
 * fields in declaration order, and CREATOR reads them back in that same order into the
 * constructor. YheDeviceInfo writes and reads a dial inline in this same order, so a field added
 * or moved here must be changed there too.
 */
package com.health.yanhe.room.database

import android.os.Parcel
import android.os.Parcelable

/**
 * A watch face (dial) of a bound watch, stored in its deviceInfo row under the dial_ columns.
 * Parcelable, since the dial screens hand it on as the "dial_bean" extra.
 */
data class WatchDailInfo(
    var type: Int = 0,
    var dialId: Long = 0,
    var size: Int = 0,
    var imgUrl: String? = null,
    var fileUrl: String? = null,
    var name: String? = null,
    var dialPos: Long = 0,
    var current: Boolean = false,
    var local: Boolean = false,
    var preset: Int = 0,
    var download: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeLong(dialId)
        dest.writeInt(size)
        dest.writeString(imgUrl)
        dest.writeString(fileUrl)
        dest.writeString(name)
        dest.writeLong(dialPos)
        // Each flag is written as an int, 1 for true and 0 for false; createFromParcel reads any
        // non-zero value back as true.
        dest.writeInt(if (current) 1 else 0)
        dest.writeInt(if (local) 1 else 0)
        dest.writeInt(preset)
        dest.writeInt(if (download) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WatchDailInfo> {
            override fun createFromParcel(p: Parcel) = WatchDailInfo(
                p.readInt(), p.readLong(), p.readInt(), p.readString(), p.readString(),
                p.readString(), p.readLong(), p.readInt() != 0, p.readInt() != 0, p.readInt(),
                p.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<WatchDailInfo>(size)
        }
    }
}
