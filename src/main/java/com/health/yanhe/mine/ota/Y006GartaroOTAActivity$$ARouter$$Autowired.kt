package com.health.yanhe.mine.ota

import com.alibaba.android.arouter.facade.template.ISyringe
import com.health.yanhe.room.database.YheDeviceInfo

/** ARouter's injector of Y006GartaroOTAActivity's @Autowired extra (what its annotation processor generates). */
class `Y006GartaroOTAActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as Y006GartaroOTAActivity
        substitute.deviceInfo = substitute.intent.getParcelableExtra<YheDeviceInfo>("deviceInfo")
    }
}
