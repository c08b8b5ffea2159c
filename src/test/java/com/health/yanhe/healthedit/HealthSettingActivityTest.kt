/*
 * Checks card editing on the Health tab. It signs in, stores a bound Y007 device and puts
 * HomeHealthFragment2 in a plain activity. It then opens the edit screen from the tab's edit card.
 * Two drags go through the screen's ItemTouchHelper callback: one hides Heart rate and one moves
 * Weight. The tab must then follow the new state, and the account's setting string must read back
 * as the expected order. The finally block clears the devices and the session even when an
 * assertion fails.
 */
package com.health.yanhe.healthedit

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.home2.HomeHealthFragment2
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The Health tab's edit card opens the card order; a card hidden or moved there is so on the tab and on the account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class HealthSettingActivityTest {

    /** Runs the app two seconds, then until [done] holds for the screen's texts (10 s at most). */
    private fun settle(activity: android.app.Activity, done: (List<String>) -> Boolean = { true }): List<String> {
        // At most 500 rounds of 20 ms, about 10 s. done is first checked at round 100, so the app
        // always runs at least about 2 s.
        for (i in 0 until 500) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            // The texts are returned even if done never held, and the caller's assertion reports
            // the state.
            if (i >= 100 && done(Host.texts(activity.window.decorView))) break
        }
        return Host.texts(activity.window.decorView)
    }

    /** Drags the row titled [title] onto the row at [to], as the screen's drag-and-drop does. */
    private fun drag(rv: RecyclerView, title: String, to: Int) {
        // Only rows with a bound view holder can match, and first throws if the title is not among
        // them.
        val from = (0 until rv.adapter!!.itemCount).first {
            rv.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_title)?.text == title
        }
        // single() requires exactly one ItemTouchHelper among the item decorations.
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // Reads the helper's private callback so onMove can be called without a touch gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Calls the screen's own move handling with the source and target holders, as a drag
        // would.
        callback.onMove(rv, rv.findViewHolderForAdapterPosition(from)!!, rv.findViewHolderForAdapterPosition(to)!!)
    }

    @Test
    fun cardHiddenAndMovedOnTheEditScreenIsSoOnTheTabAndTheAccount() {
        // Created inside the test so the try/finally can stop it however the test ends.
        val t = LoginTestSupport()
        try {
            val token = t.signIn("cards@example.org")
            // a bound Y007 watch: every card but HRV shows, in the default order
            runBlocking { AppDatabase.devicesDao().insertDeviceInfo(YheDeviceInfo(sn = "Y007S9", mac = "C0:11:22:33:44:99", bindtime = 1, userId = UserHelper.userId.toLong())) }
            val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // commitNow attaches the fragment at once, so settle can read the tab right away.
            tab.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeHealthFragment2()).commitNow()
            // Waits until Heart rate comes before Weight and HRV is absent.
            var texts = settle(tab) { it.indexOf("Heart rate") in 0 until it.indexOf("Weight") && "HRV" !in it }
            assertTrue(texts.toString(), texts.indexOf("Heart rate") in 0 until texts.indexOf("Weight"))
            assertTrue(texts.toString(), "HRV" !in texts)

            val edit = ArrayList<View>()
            tab.window.decorView.findViewsWithText(edit, "Edit cards", View.FIND_VIEWS_WITH_TEXT)
            var card = edit.single()
            // The matched text view may sit inside the clickable card, so the search climbs
            // parents until it finds a view with a click listener.
            while (!card.hasOnClickListeners()) card = card.parent as View
            card.performClick()
            // The edit screen is built from the intent the card's click recorded.
            val screen = Robolectric.buildActivity(HealthSettingActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
            // Index 0 is skipped. The next four texts are the shown header and the first three
            // cards.
            val rows = settle(screen) { it.size > 4 && it.subList(1, 5) == listOf("Shown on the Health tab", "Heart rate", "Breathing", "Sleep") }
            assertEquals(rows.toString(), listOf("Shown on the Health tab", "Heart rate", "Breathing", "Sleep"), rows.subList(1, 5))

            val rv = screen.findViewById<RecyclerView>(R.id.recycler_view)
            // below the lower divider (the row after "Hidden") a card is hidden
            drag(rv, "Heart rate", rows.indexOf("Hidden") + 1)
            settle(screen)
            // Each drag is followed by settle so the change can reach the tab and the server
            // before the next step.
            drag(rv, "Weight", 1)
            settle(screen)

            texts = settle(tab) { "Heart rate" !in it }
            assertTrue(texts.toString(), "Heart rate" !in texts)
            assertTrue(texts.toString(), texts.indexOf("Blood pressure") in 0 until texts.indexOf("Weight"))
            assertTrue(texts.toString(), texts.indexOf("Weight") < texts.indexOf("Breathing"))
            var saved = ""
            // The account is fetched again on each poll until the saved setting contains 8,10,4.
            t.waitUntil {
                // A missing setting becomes an empty string, which fails the check instead of
                // throwing.
                saved = t.post("yhe/user/info", "{}", token).getAsJsonObject("data").getAsJsonObject("user").get("setting")?.asString.orEmpty()
                saved.contains("8,10,4")
            }
            // The saved string is parsed into Setting before the comparison.
            assertEquals(Setting(Home("2,3", "8,10,4,9,1,6,7,5", 1)), com.google.gson.Gson().fromJson(saved, Setting::class.java))
        } finally {
            // Runs even after a failed assertion, so the bound device and session do not leak into
            // other tests.
            runBlocking { AppDatabase.devicesDao().clearAllDevices() }
            t.stop()
            // Refreshes the token after stop.
            UserHelper.refreshToken(App.context)
        }
    }
}
