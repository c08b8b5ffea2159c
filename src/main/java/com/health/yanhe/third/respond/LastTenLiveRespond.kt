package com.health.yanhe.third.respond

import android.os.Parcel
import android.os.Parcelable

/**
 * An answer of the partner content service: the latest live lectures.
 */
class LastTenLiveRespond : ArrayList<LastTenLiveRespondItem>()

/** One live lecture: its id (opens its page) and its cover picture. */
data class LastTenLiveRespondItem(val liveId: String = "", val homePagePic: String = "") : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(liveId)
        dest.writeString(homePagePic)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LastTenLiveRespondItem> {
            override fun createFromParcel(source: Parcel) =
                LastTenLiveRespondItem(source.readString() ?: "", source.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<LastTenLiveRespondItem>(size)
        }
    }
}
