/*
 * Supplies one fixed chart layout in axis units, x 70 to 200 and y 40 to 120. Every value is a
 * literal, so each call returns new collections, and init has nothing to prepare.
 */
package app.alnonia

import android.graphics.Color
import android.graphics.Paint
import app.helper.DensityUtils
import com.health.yanhe.doctornew.R

class AlnoNiaVariantA(var clZhHans: Boolean) : AlnoNiaSpec {
    override fun isEnabled(): Boolean = clZhHans
    override fun getXValues(): Array<Int> = arrayOf(70, 90, 120, 140, 160, 180, 200)
    override fun getYValues(): Array<Int> = arrayOf(120, 110, 100, 90, 80, 60, 40)
    /**
     * Six opaque bands share left 70 and bottom 40 and shrink, so each lies inside the one before.
     * The last two, with alpha 0x4D, cover x 140–200 by y 40–90 and x 70–140 by y 90–120.
     */
    override fun getRects(): List<BpTypeCharData> = listOf(
        BpTypeCharData(70, 120, 200, 40, 0xFF6583F6.toInt()),
        BpTypeCharData(70, 110, 180, 40, 0xFF738EF7.toInt()),
        BpTypeCharData(70, 100, 160, 40, 0xFF849CF8.toInt()),
        BpTypeCharData(70, 90, 140, 40, 0xFF9AADF9.toInt()),
        BpTypeCharData(70, 80, 120, 40, 0xFFB5C3FB.toInt()),
        BpTypeCharData(70, 60, 90, 40, 0xFFD6DEFD.toInt()),
        BpTypeCharData(140, 90, 200, 40, 0x4D891DFB.toInt()),
        BpTypeCharData(70, 120, 140, 90, 0x4D891DFB.toInt())
    )

    /**
     * Left-aligned labels at x 78 keep the default 5dp y offset. The two centered ones set it to
     * 0, and the last of them also shifts x by 12dp.
     */
    override fun getLabels(): List<BpTypeCharLevel> = listOf(
        BpTypeCharLevel(78, 50, R.string.bp_low, 0xFF333333.toInt()),
        BpTypeCharLevel(78, 70, R.string.bp_normal, 0xFF333333.toInt()),
        BpTypeCharLevel(78, 85, R.string.bp_more_hight, 0xFF333333.toInt()),
        BpTypeCharLevel(78, 95, R.string.bp_more_hight_1, Color.WHITE),
        BpTypeCharLevel(78, 105, R.string.bp_more_hight_2, Color.WHITE),
        BpTypeCharLevel(78, 115, R.string.bp_more_hight_3, Color.WHITE),
        BpTypeCharLevel(
            170, 65, R.string.bp_more_hight_4, Color.WHITE, Paint.Align.CENTER,
            0f,
            0f
        ),
        BpTypeCharLevel(
            105, 105, R.string.FA0647, Color.WHITE, Paint.Align.CENTER,
            0f,
            DensityUtils.dpToPx(12f)
        )
    )

    override fun init() {
    }
}
