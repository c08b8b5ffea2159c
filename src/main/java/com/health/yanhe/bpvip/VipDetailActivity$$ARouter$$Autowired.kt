package com.health.yanhe.bpvip

import com.alibaba.android.arouter.facade.template.ISyringe

/** Copies the route's "select" extra into VipDetailActivity (ARouter's generated injector); without it the field keeps its value. */
class `VipDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as VipDetailActivity
        substitute.select = substitute.intent.getIntExtra("select", substitute.select)
    }
}
