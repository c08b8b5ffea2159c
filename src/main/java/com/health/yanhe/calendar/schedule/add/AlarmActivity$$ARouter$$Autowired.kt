/*
 * Fills AlarmActivity's deviceInfo from the "deviceInfo" parcelable extra of its launching intent
 * when ARouter injects it. The passed object must be an AlarmActivity, or the cast throws.
 */
package com.health.yanhe.calendar.schedule.add

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.health.yanhe.room.database.YheDeviceInfo
import com.alibaba.android.arouter.launcher.ARouter

class `AlarmActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as AlarmActivity
        target.deviceInfo =
            target.intent.getParcelableExtra<YheDeviceInfo>("deviceInfo")
    }
}
