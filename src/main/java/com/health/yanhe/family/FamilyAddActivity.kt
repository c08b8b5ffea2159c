/*
 * Hosts FamilyAddFragment in the base layout's ll_container and closes itself when a
 * FinishSearchEvent arrives on the default EventBus. It registers with the bus in onCreate and
 * unregisters in onDestroy, so events reach it only while it is alive.
 */
package com.health.yanhe.family

import android.os.Bundle
import android.view.LayoutInflater
import app.databinding.BaseActivityBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.BaseActivity
import event.FinishSearchEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/family/add")
class FamilyAddActivity : BaseActivity<BaseActivityBinding>({ layoutInflater: LayoutInflater ->
    BaseActivityBinding.inflate(
        layoutInflater
    )
}, false) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(R.id.ll_container, FamilyAddFragment())
            beginTransaction.commit()
        }
    }

    override fun invalidate() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registered, since unregistering a subscriber that is not
        // registered is not a clean no-op in EventBus.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(messageEvent: FinishSearchEvent) {
        finish()
    }
}
