package com.health.yanhe.room.database

import androidx.annotation.Keep
import androidx.room.Entity
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.fragments.DataBean.HartRatesBean
import kotlinx.serialization.Serializable

/**
 * A followed family member's record, tagged with that member's userId: a heart-rate reading as the
 * member's watch uploaded it (dayTimestamp in seconds), kept in table heartFamily.
 */
@Keep
@Serializable
@Entity(tableName = "heartFamily", primaryKeys = ["userId", "dayTimestamp"])
data class HeartFamily(
    var userId: Long = 0,
    var rate: Int = 0,
    var type: Int = 0,
    var dayTimestamp: Long = 0,
    var watchId: String? = null,
    var code: String? = null
)

/** The member's continuous readings as the continuous page's chart takes them (series 1). */
fun List<HeartFamily>.toHartRatesBeanDataList(): List<HartRatesBean> =
    map { HartRatesBean(null, it.rate, 1, it.userId, 1, it.dayTimestamp, it.watchId, it.code, 0) }

/** The member's readings as the day page's list and chart take them. */
fun List<HeartFamily>.toHartRateSingleDataList(): List<HartRateSingleData> =
    map { HartRateSingleData(null, it.rate, it.type, it.userId, 1, it.dayTimestamp, it.watchId, it.code, 0) }
