package com.health.yanhe.healthanalysis.viewmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in a Bundle. A missing type falls back to 0.
 */
@Parcelize
data class ArgumentsData(
    val type: Int = 0
): Parcelable
