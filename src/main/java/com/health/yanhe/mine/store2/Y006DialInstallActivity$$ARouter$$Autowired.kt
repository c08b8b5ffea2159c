/*
 * When ARouter injects the dial install activity, this copies the dial_bean and deviceInfo intent
 * extras into its fields. The activity calls that injection at the start of onCreate, before it
 * reads either field.
 */
package com.health.yanhe.mine.store2

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.YheDeviceInfo

class `Y006DialInstallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other class, so this injector serves only that
        // activity.
        val substitute = target as Y006DialInstallActivity
        substitute.dialBean =
            substitute.intent.getParcelableExtra<WatchDailInfo>("dial_bean")
        substitute.deviceInfo =
            substitute.intent.getParcelableExtra<YheDeviceInfo>("deviceInfo")
    }
}
