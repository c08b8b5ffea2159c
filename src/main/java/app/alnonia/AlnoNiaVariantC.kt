/*
 * Supplies a sparser fixed layout in the same 70–200 by 40–120 axis units: six x ticks, five y
 * ticks, five opaque bands and five labels, all built from literals on each call.
 */
package app.alnonia

import android.graphics.Color
import android.graphics.Paint
import com.health.yanhe.doctornew.R

class AlnoNiaVariantC(var clZhHans: Boolean) : AlnoNiaSpec {
   override fun isEnabled(): Boolean = clZhHans
    override fun getXValues(): Array<Int> = arrayOf(70, 90, 120, 130, 140, 200)
    override fun getYValues(): Array<Int> = arrayOf(120, 90, 80, 60, 40)
    /**
     * Bands share left 70 and bottom 40 and shrink in order. The third and fourth share top 80, so
     * the fourth only narrows the right edge from 130 to 120.
     */
    override fun getRects(): List<BpTypeCharData> = mutableListOf(
        BpTypeCharData(70, 120, 200, 40, 0xFF6583F6.toInt()),
        BpTypeCharData(70, 90, 140, 40, 0xFF849CF8.toInt()),
        BpTypeCharData(70, 80, 130, 40, 0xFF9AADF9.toInt()),
        BpTypeCharData(70, 80, 120, 40, 0xFFB5C3FB.toInt()),
        BpTypeCharData(70, 60, 90, 40, 0xFFD6DEFD.toInt())
    )

    override fun getLabels(): List<BpTypeCharLevel> = listOf(
        BpTypeCharLevel(78, 50, R.string.bp_low, 0xFF333333.toInt()),
        BpTypeCharLevel(78, 70, R.string.bp_normal, 0xFF333333.toInt()),
        BpTypeCharLevel(
            125, 60, R.string.bp_more_hight_en, Color.WHITE, Paint.Align.CENTER,
            0f,
            0f
        ),
        BpTypeCharLevel(78, 85, R.string.bp_more_hight_1, Color.WHITE),
        BpTypeCharLevel(78, 105, R.string.bp_more_hight_2, Color.WHITE),
    )

    override fun init() {
    }
}
