package com.health.yanhe.calendar.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A schedule as the server lists it (start and end in seconds, allDay 1 or 0), and as an edit
 * sends it back (startDate / endDate in milliseconds). Handed to the edit screen as a Parcelable.
 */
class NewSchedule() : Parcelable {
    var scheduleId: Int? = null
    var title: String? = null
    var allDay: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var startDate: Long = 0
    var endDate: Long = 0
    var repeatDay: String = ""
    var remind: Int = 0
    var note: String? = null

    /** Shown as done in the list (its day or its end has passed); set by the list, never sent. */
    @Transient
    var isFinish: Boolean = false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(scheduleId)
        dest.writeString(title)
        dest.writeInt(allDay)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeString(repeatDay)
        dest.writeInt(remind)
        dest.writeString(note)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewSchedule> {
        override fun createFromParcel(source: Parcel) = NewSchedule().apply {
            scheduleId = source.readValue(Int::class.java.classLoader) as Int?
            title = source.readString()
            allDay = source.readInt()
            startTime = source.readLong()
            endTime = source.readLong()
            repeatDay = source.readString() ?: ""
            remind = source.readInt()
            note = source.readString()
        }

        override fun newArray(size: Int) = arrayOfNulls<NewSchedule>(size)
        }
    }
}
