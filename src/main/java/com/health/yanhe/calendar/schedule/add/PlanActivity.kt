/*
 * Hosts the schedule calendar: a routed activity whose layout is a plain container into which a
 * ScheduleCalendarFragment is added on first creation.
 */
package com.health.yanhe.calendar.schedule.add

import android.os.Bundle
import android.view.LayoutInflater
import app.alarm.ui.ScheduleCalendarFragment
import app.databinding.BaseActivityBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.BaseActivity

@Route(path = "/plan/main")
class PlanActivity : BaseActivity<BaseActivityBinding?>({ inflater: LayoutInflater ->
    BaseActivityBinding.inflate(
        inflater
    )
}, false) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation because the fragment manager restores the existing fragment;
        // adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            val fm = supportFragmentManager
            val fragmentTransaction = fm.beginTransaction()
            val fragment = ScheduleCalendarFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragmentTransaction.add(R.id.ll_container, fragment)
            fragmentTransaction.commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun invalidate() {}
}
