/*
 * Turns a VBloodPressure into display text by returning its toString() result unchanged.
 */
package com.health.yanhe.report

import com.health.yanhe.bloodpressure.vbean.VBloodPressure

object PressureTextFormatter : (VBloodPressure) -> String {
    override fun invoke(pressure: VBloodPressure): String {
        return pressure.toString()
    }
}
