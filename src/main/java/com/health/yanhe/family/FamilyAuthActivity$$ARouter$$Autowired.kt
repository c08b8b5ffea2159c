/*
 * Fills FamilyAuthActivity's routed fields from the intent that launched it when ARouter injects
 * that activity.
 */
package com.health.yanhe.family

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.health.yanhe.net.api.respond.FollowUserInfok

class `FamilyAuthActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as FamilyAuthActivity
        // userInfo becomes null when the extra is absent, while authType keeps its current value
        // (0 unless set earlier) when key_auth_type is missing.
        substitute.userInfo =
            substitute.intent.getParcelableExtra<FollowUserInfok>("userInfo") as FollowUserInfok?
        substitute.authType = substitute.intent.getIntExtra("key_auth_type",
            substitute.authType
        )
    }
}
