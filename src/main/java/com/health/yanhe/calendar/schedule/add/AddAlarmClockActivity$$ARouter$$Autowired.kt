package com.health.yanhe.calendar.schedule.add

import com.alibaba.android.arouter.facade.template.ISyringe
import com.health.yanhe.room.database.YheDeviceInfo

/** Fills AddAlarmClockActivity.deviceInfo from the "deviceInfo" intent extra (ARouter's generated injector). */
class `AddAlarmClockActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as AddAlarmClockActivity
        substitute.deviceInfo = substitute.intent.getParcelableExtra<YheDeviceInfo?>("deviceInfo")
    }
}
