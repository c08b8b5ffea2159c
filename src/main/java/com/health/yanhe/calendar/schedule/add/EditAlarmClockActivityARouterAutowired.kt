/*
 * Fills EditAlarmClockActivity's deviceInfo from the launching intent's "deviceInfo" Parcelable
 * extra when onCreate calls ARouter's inject.
 */
package com.health.yanhe.calendar.schedule.add

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.room.database.YheDeviceInfo

class `EditAlarmClockActivity$$ARouter$$Autowired` : ISyringe  {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as EditAlarmClockActivity

        // A missing extra leaves deviceInfo null, and the activity's save and delete handlers then
        // throw at deviceInfo!!.
        substitute.deviceInfo = substitute.intent.getParcelableExtra<YheDeviceInfo?>("deviceInfo")
    }

}
