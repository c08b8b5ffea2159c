package com.health.yanhe.bpvip

import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.bean.CurrentVipView
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A member's way to the export: the services' export tab, the tip, the kind chooser (/bpvip/switch), then the export with the picked kinds. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class VipDataExportSwitchActivityTest {
    private val support = VipTestSupport()

    @After
    fun tearDown() {
        support.stop()
        UserHelper.saveVipInfo(null)
        App.instance.userLive.value = null
    }

    private inline fun <reified A> await(): A {
        support.waitUntil { support.host.current() is A }
        support.run(1000)
        return support.host.current() as A
    }

    private fun switches(view: View): Int = if (view.id == R.id.switch_view) 1
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).sumOf { switches(group.getChildAt(it)) } } ?: 0

    @Test
    fun memberPicksKindsAndReachesTheExport() {
        support.signIn("member@example.org")
        UserHelper.saveVipInfo(CurrentVipView(1, "VIP", "2030-01-01"))
        App.instance.userLive.value = UserBean.User()
        ARouter.getInstance().build("/bpvip/detail").withInt("select", 1).navigation(App.instance)
        val detail = await<VipDetailActivity>()
        assertEquals(detail.getString(R.string.FA0555), detail.viewBinding.tvTitle.text.toString())

        detail.viewBinding.btnConfirm.performClick()
        val tip = await<VipDataExportTipActivity>()
        tip.viewBinding.recyclerView.findViewById<View>(R.id.btn_next).performClick()
        val switch = await<VipDataExportSwitchActivity>()
        // Leaves the weight group out: its select-all text clears the group.
        val list = switch.viewBinding.recyclerView
        // the list is built off the main thread, the three groups' kinds one after another: wait for all 11 switches
        support.waitUntil { switches(list) == 11 }
        val titles = (0 until switch.viewBinding.recyclerView.childCount).map { switch.viewBinding.recyclerView.getChildAt(it) }
            .mapNotNull { it.findViewById<View>(R.id.tv_swtich) }
        titles.last().performClick()
        // the view model takes the change on a thread of its own: wait until the weight group is cleared
        support.waitUntil { withState(switch.viewModel) { state -> state.weight.none { it.selected } } }
        switch.viewBinding.recyclerView.findViewById<View>(R.id.btn_export).let { (it.parent as View).performClick() }
        val export = await<VipDataExportActivity>()
        assertEquals(10, export.switchList.size)
    }
}
