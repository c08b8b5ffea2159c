package com.zhpan.idea.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The partner content service's access token (sent as "access_token", as InsTokenResp reads it);
 * kept in the settings as "third_token".
 */
data class AccessTokenRespond(@SerializedName("access_token") var accessToken: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(accessToken)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccessTokenRespond> {
            override fun createFromParcel(source: Parcel) = AccessTokenRespond(source.readString())

            override fun newArray(size: Int) = arrayOfNulls<AccessTokenRespond>(size)
        }
    }
}
