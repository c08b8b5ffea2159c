/*
 * Opens FamilyAuthFragment for one followed user and an auth type, both taken from the route's
 * extras. onCreate must call ARouter inject before it builds the fragment, because userInfo and
 * authType are set only by that injection.
 */
package com.health.yanhe.family

import android.os.Bundle
import android.view.LayoutInflater
import app.databinding.BaseActivityBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.doctornew.R
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.health.yanhe.newbase.BaseActivity

@Route(path = "/family/auth")
class FamilyAuthActivity : BaseActivity<BaseActivityBinding>({ layoutInflater: LayoutInflater ->
    BaseActivityBinding.inflate(
        layoutInflater
    )
}, false) {


    @Autowired(name = "userInfo")
    @JvmField
    var userInfo: FollowUserInfok? = null

    @Autowired(name = "key_auth_type")
    @JvmField
    var authType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After this call, userInfo and authType hold the intent's values instead of their
        // defaults of null and 0.
        ARouter.getInstance().inject(this)
        if (savedInstanceState == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            // userInfo!! throws when the route was opened without a userInfo extra, while authType
            // falls back to 0.
            beginTransaction.add(R.id.ll_container, FamilyAuthFragment.newInstance(userInfo!!, authType))
            beginTransaction.commit()
        }
    }

    override fun invalidate() {

    }

    companion object
}
