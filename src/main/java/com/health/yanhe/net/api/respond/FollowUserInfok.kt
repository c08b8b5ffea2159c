package com.health.yanhe.net.api.respond

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A family member the signed-in user follows, as the family list answers it. otherNameText is the
 * name the user gave the member; isSelected marks the member the family screen opens on.
 */
@Keep
@Serializable
data class FollowUserInfok @JvmOverloads constructor(
    var userId: Long = 0,
    var imgUrl: String? = null,
    var otherNameText: String = "",
    var isSelected: Boolean = false,
    /** The member's warnings the user has not read yet (the warning history marks the member's tab). */
    var unreadCount: Int = 0
) : Parcelable {
    /** The member's name as the detail screens append it to their title. */
    val otherNameTextTitle: String
        get() = "($otherNameText)"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeString(imgUrl)
        dest.writeString(otherNameText)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(unreadCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FollowUserInfok> {
            override fun createFromParcel(source: Parcel) =
                FollowUserInfok(source.readLong(), source.readString(), source.readString() ?: "", source.readInt() == 1, source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<FollowUserInfok>(size)
        }
    }
}
