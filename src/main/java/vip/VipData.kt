/*
 * Holds profile data for the VIP page, with fields defaulting to empty, zero or false.
 */
package vip

import android.graphics.drawable.Drawable

import com.health.yanhe.doctornew.R

import androidx.core.content.ContextCompat

import app.AppContext

data class VipData(
    val name: String = "",
    val head: Drawable? = ContextCompat.getDrawable(AppContext.context, R.drawable.pic_man_nor),
    val vipTime: String = "",
    val level : Int = 0,
    val hasNormal : Boolean = false,
    val hasGold: Boolean = false,
    val infoFinish: Boolean = false
)
