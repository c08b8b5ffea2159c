package com.health.yanhe.fragments

import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.FragmentHost
import app.net.ApiClient
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.App
import com.health.yanhe.MainActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.newui.controller.MineFriendController
import com.health.yanhe.fragments.viewmodel.MineViewModel
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.module.request.UpdateNickName
import com.health.yanhe.net.api.respond.FollowUserInfok
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the mine tab shows: the signed-in user's profile (MineViewModel) and the followed family members. */
@RunWith(RobolectricTestRunner::class)
class MineTabDataTest {
    private val t = LoginTestSupport()

    @Before
    fun start() {
        // a fresh profile holder: an earlier test may have left a post to the old one undelivered
        app.helper.HealthViewModel2.ViewModelHolder.INSTANCE.userLive = androidx.lifecycle.MutableLiveData()
    }

    @After
    fun stop() = t.stop()

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun hostActivity(): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
            setContentView(FrameLayout(this).apply { id = android.R.id.content + 1 })
        }

    @Test
    fun theSignedInProfileReachesTheTab() {
        t.signIn("mine@example.org")
        assertTrue(ApiClient.getApi().updateNickName(UpdateNickName("Ann Lee")).blockingFirst().isSuccess)
        val activity = hostActivity()
        val fragment = FragmentHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, fragment).commitNow()

        MineViewModel().getPeopleInfo(fragment, false)

        waitUntil { App.get().userLive.value?.nickName == "Ann Lee" }
        assertEquals("Ann Lee", App.get().userLive.value?.nickName)
        assertEquals("mine@example.org", App.get().userLive.value?.email)
    }

    /**
     * A guest opens the tab, signs in, and opens it on the new main screen: it settles. The app
     * bar's offset listener sets the title on every layout; a title sized by its text asked for a
     * new layout each time, and the tab laid itself out for ever.
     */
    @Test
    fun theSignedInTabSettles() {
        val guest = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        guest.bottomNavigationView!!.selectedItemId = R.id.item_mine
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        t.signIn("settle@example.org")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigationView!!.selectedItemId = R.id.item_mine
        main.supportFragmentManager.executePendingTransactions()
        var sets = 0
        main.currentFragment!!.requireView().findViewById<TextView>(R.id.tv_title).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // the loop never lets the looper go idle: end it here
                check(++sets < 100) { "the title was set $sets times: the tab lays itself out again and again" }
            }
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(main.currentFragment is MineFrag1)
    }

    @Test
    fun theFamilyRowListsEachMemberThenTheAddButton() {
        val activity = hostActivity()
        val list = EpoxyRecyclerView(activity)
        // As in the tab's layout: one horizontal row under the user card.
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        activity.setContentView(list, android.view.ViewGroup.LayoutParams(1080, 200))
        val controller = MineFriendController()
        list.setController(controller)

        controller.setData(listOf(FollowUserInfok(7, null, "Mum"), FollowUserInfok(8)))
        waitUntil { list.childCount == 3 }

        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        // A member without a name shows the label and the id; the last row is the add button.
        assertEquals(listOf("Mum", App.get().getString(R.string.FA0105) + "8", ""), names)
    }
}
