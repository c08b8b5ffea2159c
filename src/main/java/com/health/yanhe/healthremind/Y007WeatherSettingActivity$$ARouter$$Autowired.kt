package com.health.yanhe.healthremind

import com.alibaba.android.arouter.facade.template.ISyringe
import com.health.yanhe.room.database.YheDeviceInfo

/** ARouter's injector of Y007WeatherSettingActivity's @Autowired extras (what its annotation processor generates); an absent extra keeps the field's value. */
class `Y007WeatherSettingActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as Y007WeatherSettingActivity
        substitute.deviceInfo = substitute.intent.getParcelableExtra<YheDeviceInfo>("deviceInfo") ?: substitute.deviceInfo
    }
}
