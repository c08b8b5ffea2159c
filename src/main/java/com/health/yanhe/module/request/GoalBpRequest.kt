/*
 * Holds two integer Bp targets and parcels them by hand, writing and reading both as plain ints.
 */
package com.health.yanhe.module.request

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class GoalBpRequest(
    val targetBpHigh: Int = 0,
    val targetBpLow: Int = 0
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(targetBpHigh)
        dest.writeInt(targetBpLow)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoalBpRequest> {
            // Kotlin evaluates arguments left to right, so the reads follow the writeToParcel
            // order: high first, then low.
            override fun createFromParcel(source: Parcel) = GoalBpRequest(source.readInt(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<GoalBpRequest>(size)
        }
    }
}
