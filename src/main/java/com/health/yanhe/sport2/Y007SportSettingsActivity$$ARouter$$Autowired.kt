package com.health.yanhe.sport2

import com.alibaba.android.arouter.facade.template.ISyringe

/** This injector fills the activity's Autowired field from its intent: the watch under "deviceInfo". */
class `Y007SportSettingsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as Y007SportSettingsActivity
        substitute.deviceInfo = substitute.intent.getParcelableExtra("deviceInfo")
    }
}
