/*
 * Copies the deviceInfo parcelable extra from the launching intent into GartaroOTAActivity when
 * ARouter injects it, as onCreate requests.
 */
package com.health.yanhe.mine.ota

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.room.database.YheDeviceInfo

open class `GartaroOTAActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The target must be a GartaroOTAActivity; any other type makes the cast throw.
        val t = target as GartaroOTAActivity
        // A missing extra leaves deviceInfo null.
        t.deviceInfo = t.intent.getParcelableExtra<YheDeviceInfo>("deviceInfo")
    }
}
