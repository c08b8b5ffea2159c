package com.health.yanhe.pressure2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.heartrate.HeartHelper

/**
 * Stress levels as the stress screen's legend gives them: up to 29 relaxed (blue), 30-59 normal
 * (green), 60-79 medium (orange), 80 and above high (red), and the chart colours that go with them.
 */
object PressureHelper {
    private val LEVEL_TOPS = intArrayOf(29, 59, 79)
    private val COLORS = intArrayOf(0xff2199F8.toInt(), 0xff3DC977.toInt(), 0xffFFB808.toInt(), 0xffFF0F00.toInt())

    /** 0 relaxed, 1 normal, 2 medium, 3 high. */
    @JvmStatic
    fun getLevel(value: Int): Int = LEVEL_TOPS.count { value > it }

    /** The level's colour, for the selected item. */
    @JvmStatic
    fun getSelectedColor(value: Int): Int = COLORS[getLevel(value)]

    /** The level's colour at 40% opacity, for the items not selected. */
    @JvmStatic
    fun getNormalColor(value: Int): Int = getSelectedColor(value) and 0x00ffffff or 0x66000000

    /**
     * Splits a bar from [max] down to [min] where the level changes: [max, level tops between, min],
     * so each pair of neighbours is one level, coloured by its first (upper) value.
     */
    @JvmStatic
    fun getLevelBoundaries(max: Int, min: Int): List<Int> =
        listOf(max) + LEVEL_TOPS.reversed().filter { it in (min + 1) until max } + min

    /** Reports whether the watch supports the stress pages, now and on each change of the user row. */
    @JvmStatic
    fun startPressureSupportObserver(owner: LifecycleOwner, change: (Boolean) -> Unit) =
        HeartHelper.observeDeviceSupport(owner.lifecycleScope, change)

    /** Opens the stress explanation (/pressure/dsp), as the screen's title-bar menu does. */
    @JvmStatic
    fun showExplain(context: Context) {
        ARouter.getInstance().build("/pressure/dsp").navigation(context)
    }
}
