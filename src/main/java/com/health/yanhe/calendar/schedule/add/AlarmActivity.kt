/*
 * Routed activity that shows the alarm pages for one device. ARouter injection fills deviceInfo
 * from the intent before the first AlarmVpFrag is built with it. Activity results are passed on to
 * every attached fragment.
 */
package com.health.yanhe.calendar.schedule.add

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.BaseActivity
import com.health.yanhe.room.database.YheDeviceInfo
import app.databinding.BaseActivityBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Other screens open this activity through ARouter using this path.
 */
@Route(path = "/alarm/main")

class AlarmActivity : BaseActivity<BaseActivityBinding>(BaseActivityBinding::inflate, false) {

    @JvmField
    @Autowired(name = "deviceInfo")
    var deviceInfo: YheDeviceInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before deviceInfo is read, because the field is filled only by this
        // injection.
        ARouter.getInstance().inject(this)
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on first creation. This avoids a second copy.
        if (savedInstanceState == null) {
            val ft = supportFragmentManager.beginTransaction()
            // Throws if the launching intent had no "deviceInfo" extra.
            val vpFrag = AlarmVpFrag.newInstance(deviceInfo!!)
            ft.add(R.id.ll_container, vpFrag)
            ft.commit()
        }
    }

    override fun invalidate() {}

    /** The add and edit screens are started from this activity (ARouter): their result goes on to the alarm page. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
