package com.health.yanhe.bpvip

import com.alibaba.android.arouter.facade.template.ISyringe

/** Copies the route's "switch" extra (the data kinds to export) into VipDataExportActivity (ARouter's generated injector). */
class `VipDataExportActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as VipDataExportActivity
        substitute.switchList = substitute.intent.getStringArrayListExtra("switch") ?: substitute.switchList
    }
}
