package com.health.yanhe.calendar.schedule.add

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * Fills EditAlarmClockActivity.deviceInfo from the "deviceInfo" intent extra. The target must be
 * that activity, or the cast throws.
 */
class `EditAlarmClockActivity$$ARouter$$Autowired` : ISyringe  {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = u3.a_2.v().A(SerializationService::class.java) as SerializationService?

        val substitute = target as EditAlarmClockActivity

        substitute.deviceInfo = substitute.intent.getParcelableExtra<YheDeviceInfo?>("deviceInfo")
    }

}
