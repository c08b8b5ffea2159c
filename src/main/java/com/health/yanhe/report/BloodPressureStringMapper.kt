/*
 * Turns a blood pressure reading into text with its own toString.
 */
package com.health.yanhe.report

import com.health.yanhe.bloodpressure.vbean.VBloodPressure

internal object BloodPressureStringMapper : Function1<VBloodPressure, String> {
    override fun invoke(vbp: VBloodPressure): String = vbp.toString()
}
