package com.health.yanhe.family

import com.alibaba.android.arouter.facade.template.ISyringe

/** Injector run by ARouter.inject (what ARouter's processor generates): copies the intent extras into the fields. */
class `FamilyWarnListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val activity = target as FamilyWarnListActivity
        activity.userInfoList = activity.intent.getParcelableArrayListExtra("userInfoList")
        // A missing "userId" keeps -1: the warnings of every followed member.
        activity.userId = activity.intent.getLongExtra("userId", activity.userId)
    }
}
