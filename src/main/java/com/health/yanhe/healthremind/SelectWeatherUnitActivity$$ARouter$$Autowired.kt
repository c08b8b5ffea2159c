package com.health.yanhe.healthremind

import com.alibaba.android.arouter.facade.template.ISyringe
import com.health.yanhe.room.database.YheDeviceInfo

/** ARouter's injector of SelectWeatherUnitActivity's @Autowired extras (what its annotation processor generates); an absent extra keeps the field's value. */
class `SelectWeatherUnitActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as SelectWeatherUnitActivity
        val intent = substitute.intent
        substitute.unitType = intent.getIntExtra("type", substitute.unitType)
        substitute.deviceInfo = intent.getParcelableExtra<YheDeviceInfo>("deviceInfo") ?: substitute.deviceInfo
    }
}
