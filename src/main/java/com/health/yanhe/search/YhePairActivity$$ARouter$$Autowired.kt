package com.health.yanhe.search

import com.alibaba.android.arouter.facade.template.ISyringe
import com.health.yanhe.room.database.YheDeviceInfo

/** ARouter's injector of YhePairActivity's @Autowired extras (what its annotation processor generates); an absent extra keeps the field's value. */
class `YhePairActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as YhePairActivity
        val intent = substitute.intent
        substitute.deviceInfo = intent.getParcelableExtra<YheDeviceInfo>("deviceInfo") ?: substitute.deviceInfo
        substitute.needBind = intent.getBooleanExtra("needBind", substitute.needBind)
        substitute.retryCount = intent.getIntExtra("retryCount", substitute.retryCount)
        substitute.CHECK_55004_BIND = intent.getBooleanExtra("check55004Bind", substitute.CHECK_55004_BIND)
    }
}
