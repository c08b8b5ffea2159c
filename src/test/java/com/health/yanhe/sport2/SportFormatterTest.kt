/*
 * These tests call the shared formatter from SportViewModel with values on each side of a unit
 * switch and check the returned pairs of text and unit.
 */
package com.health.yanhe.sport2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sport record formatter switches unit at 1000 m (metric) and at one mile (imperial). */
@RunWith(RobolectricTestRunner::class)
class SportFormatterTest {
    private val formatter = SportViewModel.formatter

    @Test
    fun distanceSwitchesUnitAtTheThreshold() {
        assertEquals("999" to "m", formatter.formatDistanceMetric(999))
        assertEquals("1.23" to "km", formatter.formatDistanceMetric(1234))
        // 100 m is 109.36 yd, shown as a whole "109". 3219 m is 2.0002 mi, shown as "2".
        assertEquals("109" to "yd", formatter.formatDistanceImperial(100))
        assertEquals("2" to "mi", formatter.formatDistanceImperial(3219))
    }

    @Test
    fun paceAndSpeed() {
        assertEquals("05'30''" to "/km", formatter.formatPace(330))
        // 5000 m in 1800 s is 5 km in 0.5 h, which is 10 km/h.
        assertEquals("10" to "km/h", formatter.formatSpeed(5000, 1800))
    }
}
