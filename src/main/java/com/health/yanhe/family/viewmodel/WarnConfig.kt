package com.health.yanhe.family.viewmodel

import android.os.Parcel
import android.os.Parcelable

/** A followed member's warning settings (yhe/health/set); SetInfo is what the bp goal screen edits and sends. */
class WarnConfig {
    data class SetInfo(val userId: Long = -1, val sbp: Int = 0, val dbp: Int = 0) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(userId)
            dest.writeInt(sbp)
            dest.writeInt(dbp)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<SetInfo> {
            override fun createFromParcel(source: Parcel) = SetInfo(source.readLong(), source.readInt(), source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<SetInfo>(size)
        }
    }
}
