package com.health.yanhe.module.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Fields without defaults must always be supplied; defaults cover server-only bookkeeping fields.
 */
@Parcelize
data class Task(
    val createTime: String = "",
    val deleteFlag: Int = 0,
    val friday: Int,
    val lastModifyTime: String = "",
    val monday: Int,
    val notify: Int,
    val saturday: Int,
    val sleep: String,
    val sunday: Int,
    val thursday: Int,
    val tuesday: Int,
    val userId: Int = 0,
    val wakeup: String,
    val wednesday: Int
):Parcelable {

    /**
     * Any nonzero notify counts as enabled, e.g. 2 gives true.
     */
    val open: Boolean
        get() = notify != 0
}
