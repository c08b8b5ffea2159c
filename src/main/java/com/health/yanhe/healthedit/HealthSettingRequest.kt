/*
 * Wraps a single setting string so it can be passed through a Parcel as one field.
 */
package com.health.yanhe.healthedit

import android.os.Parcel
import android.os.Parcelable

data class HealthSettingRequest(val setting : String): Parcelable {
    /**
     * Because setting is non-null, writeString never writes null here, so the !! holds for parcels
     * written by this class.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(setting)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthSettingRequest> {
        override fun createFromParcel(parcel: Parcel): HealthSettingRequest {
            return HealthSettingRequest(parcel)
        }

        override fun newArray(size: Int): Array<HealthSettingRequest?> {
            return arrayOfNulls(size)
        }
    }

}
