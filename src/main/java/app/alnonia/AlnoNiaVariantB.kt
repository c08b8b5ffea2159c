/*
 * Supplies a second fixed layout in the same axis units as AlnoNiaVariantA. Its tick arrays, bands
 * and labels are built from literals on every call, and init does nothing.
 */
package app.alnonia

import android.graphics.Color
import android.graphics.Paint
import com.health.yanhe.doctornew.R

/**
 * Same axes as AlnoNiaVariantA, with an extra band and label and no overlay across 70..140 x
 * 90..120.
 */
class AlnoNiaVariantB(var clZhHans: Boolean) : AlnoNiaSpec {
    /**
     * Returns the constructor flag as it stands; because the flag is a var, the result can change
     * after construction.
     */
    override fun isEnabled(): Boolean = clZhHans
    override fun getXValues(): Array<Int> = arrayOf(70, 90, 120, 140, 160, 180, 200)
    override fun getYValues(): Array<Int> = arrayOf(120, 110, 100, 90, 80, 60, 40)
    /**
     * Nested largest first like AlnoNiaVariantA; only the last band, alpha 0x4D, is translucent.
     */
    override fun getRects(): List<BpTypeCharData> = mutableListOf(
        BpTypeCharData(70, 120, 200, 40, 0xFF6583F6.toInt()),
        BpTypeCharData(70, 110, 180, 40, 0xFF738EF7.toInt()),
        BpTypeCharData(70, 100, 160, 40, 0xFF849CF8.toInt()),
        BpTypeCharData(70, 90, 140, 40, 0xFF9AADF9.toInt()),
        BpTypeCharData(70, 85, 130, 40, 0xFFB5C3FB.toInt()),
        BpTypeCharData(70, 80, 120, 40, 0xFFC9D4FF.toInt()),
        BpTypeCharData(70, 60, 90, 40, 0xFFD6DEFD.toInt()),
        BpTypeCharData(140, 90, 200, 40, 0x4D891DFB.toInt())
    )

    /**
     * Labels at x 78 step up the y axis from 50 to 115 with left alignment. The entry at y 85
     * passes 0 instead of the default 5dp y offset, and the centered one at x 170, y 65 sets both
     * offsets to 0.
     */
    override fun getLabels(): List<BpTypeCharLevel> = listOf(
        BpTypeCharLevel(78, 50, R.string.bp_low, 0xFF333333.toInt()),
        BpTypeCharLevel(78, 70, R.string.bp_optimal, 0xFF333333.toInt()),
        BpTypeCharLevel(78, 80, R.string.bp_normal, 0xFF333333.toInt()),
        BpTypeCharLevel(78, 85, R.string.bp_more_hight, 0xFF333333.toInt(), Paint.Align.LEFT, 0f),
        BpTypeCharLevel(78, 95, R.string.bp_more_hight_1, Color.WHITE),
        BpTypeCharLevel(78, 105, R.string.bp_more_hight_2, Color.WHITE),
        BpTypeCharLevel(78, 115, R.string.bp_more_hight_3, Color.WHITE),
        BpTypeCharLevel(
            170, 65, R.string.bp_more_hight_4, Color.WHITE, Paint.Align.CENTER,
            0f,
            0f
        ),
    )

    override fun init() {
    }
}
