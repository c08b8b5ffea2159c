package com.health.yanhe.third

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The partner's classes (ThirdLiveHomeActivity; nothing opens it): a tab per published tag, each listing its chapters. */
@RunWith(RobolectricTestRunner::class)
class ThirdLiveHomeActivityTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    private fun publish(list: String, vararg pairs: Pair<String, String>) =
        t.server.publishPartnerContent(list, JsonObject().apply { pairs.forEach { (k, v) -> addProperty(k, v) } })

    @Test
    fun aTabPerTagListsThatTagsChapters() {
        publish("getTagList", "id" to "t1", "zoneName" to "Heart")
        publish("getTagList", "id" to "t2", "zoneName" to "Sleep")
        publish("getChapterList", "tagId" to "t1", "id" to "c1", "chapterId" to "c1")
        publish("getChapterList", "tagId" to "t1", "id" to "c2", "chapterId" to "c2")
        publish("getChapterList", "tagId" to "t2", "id" to "c3", "chapterId" to "c3")
        App.instance.startActivity(Intent(App.instance, ThirdLiveHomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        t.run()
        val screen = t.host.current() as ThirdLiveHomeActivity
        t.waitUntil { screen.titles.size == 2 }
        val tabs = (screen.viewBinding.tabIndicator.navigator as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(listOf("Heart", "Sleep"), Host.texts(tabs))
        // The pages the pager shows: the start's second tag request (the state layout's loading refresh) makes new
        // fragments, but the pager keeps the first ones it added under its tags.
        fun rows(page: Int) = screen.supportFragmentManager.findFragmentByTag("android:switcher:${screen.viewBinding.viewPager.id}:$page")
            ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount
        // The tag's chapters and the no-more footer.
        t.waitUntil { rows(0) == 3 }
        assertEquals(3, rows(0))

        tabs.getChildAt(1).performClick()
        t.waitUntil { rows(1) == 2 }
        assertEquals(1, screen.viewBinding.viewPager.currentItem)
        assertEquals(2, rows(1))
    }
}
