/*
 * Carries one int type as a Parcelable written by hand. writeToParcel stores only type, and
 * CREATOR reads it back.
 */
package com.health.yanhe.healthanalysis.viewmodel

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class ArgumentsData(
    val type: Int = 0
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArgumentsData> {
            // Reads the single int that writeToParcel wrote, so any new field needs both sides
            // changed in the same order.
            override fun createFromParcel(source: Parcel) = ArgumentsData(source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<ArgumentsData>(size)
        }
    }
}
