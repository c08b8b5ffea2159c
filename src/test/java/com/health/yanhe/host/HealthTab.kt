package com.health.yanhe.host

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.home2.HomeHealthFragment2
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The health tab (HomeHealthFragment2) on an activity of its own, as the home screen holds it. */
object HealthTab {
    /** Shows the tab, waits for the card titled [title] and taps it; the caller destroys the tab's activity. */
    fun tapCard(host: Host, title: String): ActivityController<FragmentActivity> {
        val tabController = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = tabController.get()
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeHealthFragment2()).commitNow()
        var card: View? = null
        for (i in 0 until 1000) {
            host.run(Duration.ofMillis(20))
            val views = ArrayList<View>()
            tab.window.decorView.findViewsWithText(views, title, View.FIND_VIEWS_WITH_TEXT)
            card = views.firstOrNull { it.id == R.id.tv_card_title }
            if (card != null) break
        }
        while (!card!!.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        return tabController
    }
}
