package com.health.yanhe.family.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drake.net.Post
import com.drake.net.utils.scopeNet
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

    /**
     * The member userId's records of the form name from startTime to endTime (seconds or
     * milliseconds), read as T. The callback runs on the owner's main scope with the data, or with
     * null when the query failed.
     */
    inline fun <reified T> getWeek(
        owner: LifecycleOwner,
        userId: Long,
        name: String,
        startTime: Long,
        endTime: Long,
        crossinline callback: (T?) -> Unit
    ) = getMonth<T>(owner, userId, name, startTime, endTime) { _, data -> callback(data) }

    /** As getWeek, the callback also receiving the failure (null on success). */
    inline fun <reified T> getWeek(
        owner: LifecycleOwner,
        userId: Long,
        name: String,
        startTime: Long,
        endTime: Long,
        crossinline callback: (Exception?, T?) -> Unit
    ) = getMonth<T>(owner, userId, name, startTime, endTime) { e, data -> callback(e, data) }

    /** As getWeek, over a year's months. */
    inline fun <reified T> getMonth(
        owner: LifecycleOwner,
        userId: Long,
        name: String,
        startTime: Long,
        endTime: Long,
        crossinline callback: (T?) -> Unit
    ) = getMonth<T>(owner, userId, name, startTime, endTime) { _, data -> callback(data) }

    /** As getWeek, the callback also receiving the failure (null on success). */
    inline fun <reified T> getMonth(
        owner: LifecycleOwner,
        userId: Long,
        name: String,
        startTime: Long,
        endTime: Long,
        crossinline callback: (Exception?, T?) -> Unit
    ) {
        owner.lifecycleScope.launch {
            try {
                val data = Post<T>("yhe/health/week") {
                    json("userId" to userId, "name" to name, "startTime" to startTime, "endTime" to endTime)
                }.await()
                callback(null, data)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger3.tag("FamilyHelper").warn("$name $startTime-$endTime failed: ${e.message}")
                callback(e, null)
            }
        }
    }

    /** As getDay below, on the owner's main scope; without a callback the answer is not used. */
    inline fun <reified T> getDay(
        owner: LifecycleOwner,
        userId: Long,
        name: String,
        dayTime: Long,
        crossinline callback: (Exception?, T?) -> Unit = { _, _ -> }
    ) {
        owner.lifecycleScope.launch {
            try {
                callback(null, Post<T>("yhe/health/day") {
                    json("userId" to userId, "name" to name, "dayTime" to dayTime)
                }.await())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger3.tag("FamilyHelper").warn("$name $dayTime failed: ${e.message}")
                callback(e, null)
            }
        }
    }

    /**
     * The member userId's records of the form name on the day of dayTime (seconds or
     * milliseconds), read as T, with extraParams sent beside them; the callback runs on the main
     * thread with the failure or the data.
     */
    inline fun <reified T> getDay(
        userId: Long,
        name: String,
        dayTime: Long,
        extraParams: Map<String, String> = emptyMap(),
        crossinline callback: (Exception?, T?) -> Unit
    ) {
        scopeNet {
            val data = try {
                Post<T>("yhe/health/day") {
                    json(extraParams + mapOf("userId" to userId, "name" to name, "dayTime" to dayTime))
                }.await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger3.tag("FamilyHelper").warn("$name $dayTime failed: ${e.message}")
                callback(e, null)
                return@scopeNet
            }
            callback(null, data)
        }
    }
}
