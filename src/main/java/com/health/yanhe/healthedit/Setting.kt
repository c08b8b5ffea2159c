/*
 * Wraps one Home and hands parceling to it. No header of its own is written, so a Setting parcel
 * has the same layout as a Home parcel.
 */
package com.health.yanhe.healthedit

import android.os.Parcel
import android.os.Parcelable

data class Setting(
    val home: Home
) : Parcelable {
    /**
     * Reads back through Home.CREATOR exactly what Home.writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        Home.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        home.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Setting> {
        override fun createFromParcel(parcel: Parcel): Setting {
            return Setting(parcel)
        }

        override fun newArray(size: Int): Array<Setting?> {
            return arrayOfNulls(size)
        }
    }
}
