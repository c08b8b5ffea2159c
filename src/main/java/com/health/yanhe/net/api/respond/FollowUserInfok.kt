package com.health.yanhe.net.api.respond

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A family member the signed-in user follows, as the family list answers it. Screens that show
 * the member's data get it in their intent ("userId" extra), so it is Parcelable.
 */
@Keep
@Serializable
data class FollowUserInfok(
    var userId: Long = 0,
    var imgUrl: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeString(imgUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FollowUserInfok> {
            override fun createFromParcel(source: Parcel) = FollowUserInfok(source.readLong(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<FollowUserInfok>(size)
        }
    }
}
