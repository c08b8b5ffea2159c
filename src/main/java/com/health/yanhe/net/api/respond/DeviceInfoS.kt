package com.health.yanhe.net.api.respond

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Defaults make every field optional when decoding, so absent fields become empty or 0.
 */
@Parcelize
@Serializable
data class DeviceInfoS(
    val deviceName: String = "",
    val bindTime: Long = 0L,
    val deviceId: String = "",
    val mac: String = ""
) : Parcelable
