package com.health.yanhe.third.respond

import android.os.Parcel
import android.os.Parcelable

/**
 * An answer of the partner content service: the class tags (one tab each).
 */
class ClassTagRespond : ArrayList<ClassTagRespondItem>()

/** One class tag: its id (the chapter list asks by it) and the name its tab shows. */
data class ClassTagRespondItem(val id: String = "", val zoneName: String = "") : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(zoneName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClassTagRespondItem> {
            override fun createFromParcel(source: Parcel) =
                ClassTagRespondItem(source.readString() ?: "", source.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<ClassTagRespondItem>(size)
        }
    }
}
