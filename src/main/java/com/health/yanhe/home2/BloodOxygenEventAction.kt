/*
 * Stores a blood-oxygen reading as a Y007 row tagged with the watch id that updateY007Data hands
 * to the block, then posts a StatusEvent with code 2; null data does nothing.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import db.AppDatabases
import devicedata.BloodOxygenInfo
import event.StatusEvent
import org.greenrobot.eventbus.EventBus

class BloodOxygenEventAction(
    private val fragment: HomeHealthFragment,
    private val data: Any?,
) {
    suspend fun run() {
        if (data == null) {
            return
        }

        // Any non-null value other than BloodOxygenInfo throws ClassCastException here.
        val bo = data as BloodOxygenInfo
        fragment.updateY007Data { watchId ->
            val bean = BloodOxygenBean()
            bean.setOxNum(bo.oxNum)
            bean.setDayTimestamp(bo.timestamp)
            bean.setWatchId(watchId)
            bean.setRt(0)
            bean.setCode("Y007")
            AppDatabases.getBloodOxygenBeanDao().insertOrReplaceInTx(bean)
            EventBus.getDefault().post(StatusEvent<Any>(2))
        }
    }
}
