package com.health.yanhe.breath

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Copies the intent extra "breath" (seconds) into BreathActivity, as ARouter's processor writes
 * it; the field keeps its value when the extra is absent.
 */
class `BreathActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as BreathActivity
        substitute.breathId = substitute.intent.getLongExtra("breath", substitute.breathId)
    }
}
