/*
 * Injects route extras into DialInstallActivity: inject casts the target and copies the
 * "dial_bean" and "deviceInfo" parcelable extras from its intent into the matching fields. An
 * extra that is absent leaves its field null.
 */
package com.health.yanhe.mine.store

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DialInstallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance()
                .navigation(SerializationService::class.java)
        val substitute = target as DialInstallActivity
        substitute.dialBean =
            substitute.intent.getParcelableExtra("dial_bean")
        substitute.deviceInfo =
            substitute.intent.getParcelableExtra("deviceInfo")
    }
}
