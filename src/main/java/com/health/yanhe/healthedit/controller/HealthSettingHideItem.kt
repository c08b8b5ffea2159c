/*
 * Immutable data for a health setting row in the hidden section: its type, title text, icons,
 * order position and show and support flags, with a Drawable for iconShow resolved at
 * construction.
 */
package com.health.yanhe.healthedit.controller

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import base.AppHolder
import com.health.yanhe.doctornew.R

data class HealthSettingHideItem(
    val type: Int,

    @StringRes
    val title: Int,

    @DrawableRes
    val icon: Int = R.drawable.shape_circle_health_settings_hide_bg,

    val position: Int = 0,

    @DrawableRes
    val iconShow: Int,

    val show: Boolean = true,

    val support: Boolean = true
) {
    /**
     * This runs in the constructor, so it is resolved again for every copy(), including the copies
     * made when lists are renumbered.
     */
    val iconDrawable: Drawable? = y0.a_2.c_2.b(AppHolder.app, iconShow)
}
