/*
 * Copies the userInfoList extra into FamilyHomeActivity on injection and casts the serializable
 * extra to a list of FollowUserInfok. A missing extra leaves the field null.
 */
package com.health.yanhe.family

import arouter.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.health.yanhe.net.api.respond.FollowUserInfok

class `FamilyHomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FamilyHomeActivity
        // An extra of any other serializable type fails this cast with ClassCastException.
        substitute.userInfoList =
            substitute.intent.getSerializableExtra("userInfoList") as java.util.ArrayList<FollowUserInfok>?
    }
}
