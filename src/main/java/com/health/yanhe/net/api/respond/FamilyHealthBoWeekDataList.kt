package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import kotlinx.serialization.Serializable

/** A followed member's blood oxygen over a range: the range's lowest and highest, and one item a period. */
@Keep
@Serializable
data class FamilyHealthBoWeekDataList(
    var result: Result? = null
) {
    @Keep
    @Serializable
    data class Result(
        var overview: Overview? = null,
        var list: List<BoItem>? = null
    )

    @Keep
    @Serializable
    data class Overview(
        var maxOxNum: Int? = null,
        var minOxNum: Int? = null
    )
}

/** The items as list rows: each period's value at its start time. */
fun List<BoItem>.toBloodOxygenBeanList(): MutableList<BloodOxygenBean> = mapTo(ArrayList()) {
    BloodOxygenBean().apply {
        oxNum = it.oxNum
        dayTimestamp = it.dayTimestamp
    }
}
