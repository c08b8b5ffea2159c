package com.health.yanhe.font

import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter's injector for FontSentActivity, found by this class name: the "deviceInfo" extra. */
class `FontSentActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as FontSentActivity
        substitute.deviceInfo = substitute.intent.getParcelableExtra("deviceInfo")
    }
}
