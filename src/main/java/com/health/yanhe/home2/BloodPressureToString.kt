/*
 * Turns a VBloodPressure into text by delegating to its own toString().
 */
package com.health.yanhe.home2

import com.health.yanhe.bloodpressure.vbean.VBloodPressure

internal object BloodPressureToString : (VBloodPressure) -> String {
    override fun invoke(pressure: VBloodPressure): String = pressure.toString()
}
