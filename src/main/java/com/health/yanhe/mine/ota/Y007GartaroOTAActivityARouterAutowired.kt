/*
 * Fills deviceInfo on a Y007GartaroOTAActivity from its intent when ARouter.inject(this) runs in
 * onCreate.
 */
package com.health.yanhe.mine.ota

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.room.database.YheDeviceInfo

class `Y007GartaroOTAActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws if the target is not a Y007GartaroOTAActivity.
        val target = `object` as Y007GartaroOTAActivity
        // getParcelableExtra returns null when the extra is missing, which leaves deviceInfo null.
        target.deviceInfo = target.intent.getParcelableExtra<YheDeviceInfo>("deviceInfo")
    }
}
