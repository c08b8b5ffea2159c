/*
 * Holds one alarm's settings and flattens them into a Parcel. writeToParcel and createFromParcel
 * use the same field order, and booleans are stored as 1 or 0.
 */
package com.health.yanhe.alarm2

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

/**
 * repeatDay uses the same bitmask as AlarmRepeatActivity2, so its default 128 means no repeat.
 */
data class AlarmViewBean(
    val index: Int = -1,
    val repeatDay: Int = 128,
    val selectTime: Long = -1,  //选择时间
    val laterSwitch: Boolean = true,  // 是否延迟叫早
    val tipStr: String = "",
    val alarmTime: Int = 0,
    val switch: Boolean = true,
    val isAvailable: Boolean = true
) : Parcelable {

    /**
     * Joda day of week of selectTime in the default time zone, with ISO numbering from 1 = Monday
     * to 7 = Sunday.
     */
    fun getDayOfWeek(): Int {
        val alarmDate = DateTime(selectTime)
        val dtDtfW: DateTime.Property = alarmDate.dayOfWeek()
        return dtDtfW.get()
    }

    fun getKey(): String {
        // The day digit is followed by the decimal mask, so Wednesday with repeatDay 21 gives
        // "321".
        return getDayOfWeek().toString() + repeatDay
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeInt(repeatDay)
        parcel.writeLong(selectTime)
        parcel.writeInt(if (laterSwitch) 1 else 0)
        parcel.writeString(tipStr)
        parcel.writeInt(alarmTime)
        parcel.writeInt(if (switch) 1 else 0)
        parcel.writeInt(if (isAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlarmViewBean> {
        override fun createFromParcel(parcel: Parcel): AlarmViewBean {
            // Reads the fields in exactly the write order. tipStr is never written as null, so the
            // !! holds for parcels made by writeToParcel.
            return AlarmViewBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AlarmViewBean?> {
            return arrayOfNulls(size)
        }
    }

}
