/*
 * Holds a per-user schedule record with an Int for each weekday, sleep and wakeup strings and a
 * notify flag. It passes between Android components through a hand-written Parcel round trip, in
 * which the read order must mirror the write order.
 */
package com.health.yanhe.module.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class Task(
    val createTime: String = "",
    val deleteFlag: Int = 0,
    val friday: Int,
    val lastModifyTime: String = "",
    val monday: Int,
    val notify: Int,
    val saturday: Int,
    val sleep: String,
    val sunday: Int,
    val thursday: Int,
    val tuesday: Int,
    val userId: Int = 0,
    val wakeup: String,
    val wednesday: Int
):Parcelable {
    override fun describeContents() = 0

    /**
     * Writes fields in constructor parameter order, and CREATOR reads them back by position, so
     * adding or reordering a field means changing both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createTime)
        dest.writeInt(deleteFlag)
        dest.writeInt(friday)
        dest.writeString(lastModifyTime)
        dest.writeInt(monday)
        dest.writeInt(notify)
        dest.writeInt(saturday)
        dest.writeString(sleep)
        dest.writeInt(sunday)
        dest.writeInt(thursday)
        dest.writeInt(tuesday)
        dest.writeInt(userId)
        dest.writeString(wakeup)
        dest.writeInt(wednesday)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Task> {
            // A null string read from the parcel becomes empty text, so the non-null constructor
            // parameters never receive null.
            override fun createFromParcel(source: Parcel) = Task(source.readString() ?: "", source.readInt(), source.readInt(), source.readString() ?: "", source.readInt(), source.readInt(), source.readInt(), source.readString() ?: "", source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readString() ?: "", source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Task>(size)
        }
    }


    /**
     * Derived and never written to the parcel: notify 0 gives false, and any other value, such as
     * 2, gives true.
     */
    val open: Boolean
        get() = notify != 0
}
