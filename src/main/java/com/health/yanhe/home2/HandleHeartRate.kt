/*
 * Builds a single HartRatesBean (series 1, rt 0, code Y007) from a watch heart-rate reading, logs
 * it under the devtest tag, stores it through the greenDAO session and posts a StatusEvent on the
 * EventBus.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.HartRatesBean
import app.net.DaoManager
import device.health.DeviceHeartRate
import event.StatusEvent
import logging.Logger3
import org.greenrobot.eventbus.EventBus

suspend fun HomeHealthFragment2.handleHeartRate(data: Any?) {
    data?.let {
        val deviceHeartRate = it as DeviceHeartRate
        updateY007Data { mac ->
            val heartRate = HartRatesBean()
            heartRate.series = 1
            heartRate.rate = deviceHeartRate.heartRate
            heartRate.dayTimestamp = deviceHeartRate.timestamp
            heartRate.rt = 0
            heartRate.watchId = mac
            heartRate.code = "Y007"
            Logger3.forTag("devtest").log("singleHartRate $heartRate")
            // The list always holds exactly the bean just built, so the insert below always runs.
            val processedHR = mutableListOf(heartRate)
            if (processedHR.isNotEmpty()) {
                DaoManager.daoSession.hartRatesBeanDao.insertOrReplaceInTx(processedHR)
            }
            EventBus.getDefault().post(StatusEvent<Any>(4))
        }
    }
}
