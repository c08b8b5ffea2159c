/*
 * Carries the user's VIP plan through Android parcels: writeToParcel writes id, name and
 * maxExpires in that order, and CREATOR reads them back in the same order, so the two must change
 * together.
 */
package com.health.yanhe.module.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's current VIP plan; id 0 is no plan. Stored inside the userinfo row.
 */
data class CurrentVipView(
    val id: Int = 0,
    val name: String? = "",
    val maxExpires: String? = ""
) : Parcelable {

    /**
     * Only the id decides this: the default 0 gives false, and any other id gives true even with
     * an empty name.
     */
    val hasVip: Boolean
        get() = id != 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(maxExpires)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CurrentVipView> {
            override fun createFromParcel(source: Parcel) =
                CurrentVipView(source.readInt(), source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<CurrentVipView>(size)
        }
    }
}
