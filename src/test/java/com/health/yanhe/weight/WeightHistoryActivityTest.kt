package com.health.yanhe.weight

import android.view.View
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import store.WeightStoreHolder
import java.time.Duration

/** The weight history (/weight/history): the account's weighings, newest first, and deleting one. */
@RunWith(RobolectricTestRunner::class)
class WeightHistoryActivityTest {
    private lateinit var support: VipTestSupport
    private lateinit var token: String

    @Before
    fun setUp() {
        support = VipTestSupport()
        token = support.signIn("scale@example.org")
        support.post("yhe/user/complete/info", """{"nheight":"180","nweight":"81","weightTs":1700000000}""", token)
        support.post("yhe/user/complete/info", """{"nweight":"79.5","weightTs":1700600000}""", token)
    }

    @After
    fun tearDown() {
        support.stop()
        WeightStoreHolder.store.clear()
    }

    private fun rows(activity: WeightHistoryActivity) = activity.controller.adapter.itemCount

    private fun shown(activity: WeightHistoryActivity, count: Int) =
        rows(activity) == count && (0 until count).all { activity.viewBinding.rvHistory.findViewHolderForAdapterPosition(it) != null }

    private fun weightOfRow(activity: WeightHistoryActivity, index: Int) =
        activity.viewBinding.rvHistory.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<TextView>(R.id.tv_weight).text.toString()

    @Test
    fun listsTheAccountsWeighingsNewestFirst() {
        val activity = support.open<WeightHistoryActivity>("/weight/history") { shown(it, 2) }
        assertEquals(2, rows(activity))
        assertEquals("79.5kg", weightOfRow(activity, 0))
        assertEquals("81.0kg", weightOfRow(activity, 1))
        assertEquals(View.GONE, activity.viewBinding.llEmpty.visibility)
    }

    @Test
    fun deletingARecordRemovesItFromTheAccountAndTheList() {
        val activity = support.open<WeightHistoryActivity>("/weight/history") { shown(it, 2) }
        activity.viewBinding.rvHistory.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_delete).performClick()
        Host.dialog()!!.findViewById<View>(R.id.btn_pos).performClick()

        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !shown(activity, 1)) {
            Thread.sleep(50)
            support.host.run(Duration.ofMillis(50))
        }
        assertEquals("81.0kg", weightOfRow(activity, 0))
        val left = support.post("yhe/user/weight/all", "{}", token).getAsJsonObject("data").getAsJsonArray("list")
        assertEquals(1, left.size())
        assertEquals(81f, left[0].asJsonObject["nweight"].asFloat)
    }
}
