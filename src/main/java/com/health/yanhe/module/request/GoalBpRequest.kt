package com.health.yanhe.module.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoalBpRequest(
    val targetBpHigh: Int = 0,
    val targetBpLow: Int = 0
): Parcelable
