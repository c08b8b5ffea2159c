/*
 * Turns a blood-oxygen reading from the watch into a BloodOxygenBean tagged with the watch MAC and
 * code Y007, stores it, then posts a StatusEvent on the EventBus.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import app.net.DaoManager
import device.health.DeviceBloodOxygen
import event.StatusEvent
import org.greenrobot.eventbus.EventBus

suspend fun HomeHealthFragment2.handleBloodOxygen(data: Any?) {
    data?.let {
        val deviceBloodOxygen = it as DeviceBloodOxygen
        updateY007Data { mac ->
            val bloodOxygen = BloodOxygenBean()
            bloodOxygen.oxNum = deviceBloodOxygen.bloodOxygen
            bloodOxygen.dayTimestamp = deviceBloodOxygen.timestamp
            bloodOxygen.watchId = mac
            bloodOxygen.rt = 0
            bloodOxygen.code = "Y007"
            // insertOrReplaceInTx overwrites a row with the same key rather than failing on a
            // duplicate.
            DaoManager.daoSession.bloodOxygenBeanDao.insertOrReplaceInTx(bloodOxygen)
            EventBus.getDefault().post(StatusEvent<Any>(2))
        }
    }
}
