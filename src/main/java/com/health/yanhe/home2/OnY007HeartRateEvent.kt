/*
 * Stores one device heart-rate sample as a single HartRatesBean row through the greenDAO session,
 * then posts a DataEvent on the EventBus. The row is built inside the block given to
 * updateY007Data, which supplies the watch code saved as watchId.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.HartRatesBean
import db.DbHelper
import device.HeartRateSample
import events.DataEvent
import logging.TagLogger
import org.greenrobot.eventbus.EventBus

internal suspend fun HomeHealthFragment.onY007HeartRateEvent(data: Any?) {
    if (data == null) return
    // Any non-null value other than a HeartRateSample makes this cast throw ClassCastException.
    val heart = data as HeartRateSample
    updateY007Data { code ->
        val hartRatesBean = HartRatesBean()
        hartRatesBean.series = 1
        hartRatesBean.rate = heart.rate
        hartRatesBean.dayTimestamp = heart.timestamp
        hartRatesBean.rt = 0
        hartRatesBean.watchId = code
        hartRatesBean.code = "Y007"
        TagLogger.tag("devtest").debug("singleHartRate $hartRatesBean")
        val hartRatesBeanList = mutableListOf(hartRatesBean)
        if (hartRatesBeanList.isNotEmpty()) {
            // Rows that clash on key are replaced, all in one transaction.
            DbHelper.session.getHartRatesBeanDao().insertOrReplaceInTx(hartRatesBeanList)
        }
        EventBus.getDefault().post(DataEvent<Any>(4))
    }
}
