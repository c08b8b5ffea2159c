package com.health.yanhe.base

import android.content.pm.ActivityInfo
import android.view.View
import app.databinding.SplashLayoutDefualtBinding
import com.airbnb.epoxy.EpoxyModel
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.newbase.BaseNoTitleFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The base screens: an activity on BaseActivity and a list fragment on BaseNoTitleFragment. */
@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    class Screen : BaseActivity<SplashLayoutDefualtBinding>(SplashLayoutDefualtBinding::inflate)

    class Row(private val text: String) : EpoxyModel<View>() {
        init {
            id(text)
        }

        override fun getDefaultLayout() = android.R.layout.simple_list_item_1
    }

    class ListFragment : BaseNoTitleFragment() {
        var rows = listOf("a")

        override fun createController() = BaseEpoxyController { rows.forEach { add(Row(it)) } }
    }

    @Test
    fun activityShowsItsBindingAndListFragmentBuildsItsRows() {
        val activity = Robolectric.buildActivity(Screen::class.java).setup().get()
        assertSame(activity.viewBinding.root, activity.findViewById<View>(android.R.id.content).let {
            (it as android.view.ViewGroup).getChildAt(0)
        })
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals("yhe_Screen", activity.logt)

        val fragment = ListFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(activity.viewBinding.root.id.takeIf { it != View.NO_ID } ?: android.R.id.content, fragment)
            .commitNow()
        // models are built when the screen's state changes (invalidate), off the main thread
        fragment.invalidate()
        assertEquals(1, itemsOnceBuilt(fragment, 1))

        fragment.rows = listOf("a", "b", "c")
        fragment.invalidate()
        assertEquals(3, itemsOnceBuilt(fragment, 3))
    }

    private fun itemsOnceBuilt(fragment: ListFragment, expected: Int): Int {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (fragment.getController().adapter.itemCount == expected) return expected
            Thread.sleep(20)
        }
        return fragment.getController().adapter.itemCount
    }
}
