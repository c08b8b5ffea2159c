/*
 * Shows FamilyHomeFragment for the list of followed users passed by the route, and passes on a
 * newly chosen user when the activity is opened again. A reused instance gets the user through
 * onNewIntent, which posts a RefreshCurrentFollow event and does not build a new fragment.
 */
package com.health.yanhe.family

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.databinding.BaseActivityBinding
import arouter.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.doctornew.R
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.health.yanhe.newbase.BaseActivity
import event.RefreshCurrentFollow
import eventbus.EventBus
import logging.Logger3

@Route(path = "/family/bind")
class FamilyHomeActivity : BaseActivity<BaseActivityBinding>({ layoutInflater: LayoutInflater ->
    BaseActivityBinding.inflate(
        layoutInflater
    )
}, true) {

    @Autowired(name = "userInfoList")
    @JvmField
    var userInfoList: ArrayList<FollowUserInfok>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        if (savedInstanceState == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            // A missing list becomes an empty one, so the fragment always gets a non-null list,
            // and commitNow adds it at once instead of later.
            beginTransaction.add(R.id.ll_container, FamilyHomeFragment.newInstance(userInfoList ?: arrayListOf()))
            beginTransaction.commitNow()

        }
    }

    override fun invalidate() {

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without a userInfo extra, null is logged and nothing is posted.
        val user = intent?.getParcelableExtra<FollowUserInfok>("userInfo")
        Logger3.forTag(logTag).info("change current user $user")
        user?.let {
            EventBus.getDefault().post(RefreshCurrentFollow(it))
        }
    }
}
