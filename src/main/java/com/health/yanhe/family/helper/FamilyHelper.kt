package com.health.yanhe.family.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.net.api.respond.MonthList
import com.health.yanhe.sleep.monthQueryAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.Logger3

/** Health data of a followed family member, read from the server. */
object FamilyHelper {

    /**
     * The days of the month starting at dayTime (seconds) on which the member userId has records of
     * the form name (e.g. "BloodPressureForm"); series -1 sends none. The callback runs on the
     * owner's main scope with the list, or with null when the query failed.
     */
    @JvmStatic
    fun getMonthView(
        owner: LifecycleOwner,
        series: Int = -1,
        userId: Long,
        name: String,
        dayTime: Long,
        callback: (MonthList?) -> Unit
    ) {
        owner.lifecycleScope.launch {
            val result = try {
                monthQueryAction(this, series, userId, name, dayTime)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger3.tag("FamilyHelper").warn("getMonthView $name failed: ${e.message}")
                null
            }
            callback(result)
        }
    }
}
