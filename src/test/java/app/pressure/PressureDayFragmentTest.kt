/*
 * Fills the pressure table for the signed-in user, attaches PressureDayFragment to a bare
 * activity, and checks what its binding shows for today. Readings are placed relative to today's
 * local midnight, so they count as today whenever the test runs. One reading from another user and
 * one from the previous evening are included only so they can be left out. Idling the main looper
 * after the commit lets the fragment's load reach the views before they are read.
 */
package app.pressure

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.net.DaoManager
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.PressureEntity
import com.health.yanhe.pressure.train.PressureTrainActivity
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The pressure day page: today's readings from the local table as average, level, hourly chart and list; training opens from it. */
@RunWith(RobolectricTestRunner::class)
class PressureDayFragmentTest {

    @After
    fun signedOut() = UserHelper.refreshToken(App.context)

    /**
     * Only user, value and time vary between readings, with the time in seconds as the table
     * stores it; the other constructor arguments stay fixed.
     */
    private fun reading(user: Long, time: DateTime, value: Int) =
        PressureEntity(null, value, 0, user, 0, time.millis / 1000, "W1", "Y007", 0)

    @Test
    fun todaysReadingsShowTheirAverageLevelAndList() {
        UserHelper.updateUserId("7")
        val today = DateTime().withTimeAtStartOfDay()
        DaoManager.daoSession.pressureEntityDao.insertOrReplaceInTx(
            listOf(
                reading(7, today.plusMinutes(9 * 60 + 10), 40),
                reading(7, today.plusMinutes(9 * 60 + 40), 50),
                reading(7, today.plusMinutes(14 * 60 + 5), 70),
                reading(8, today.plusMinutes(15 * 60), 99),
                reading(7, today.minusHours(2), 95),
            )
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PressureDayFragment()
        // commitNow attaches the fragment synchronously, so its binding exists when it is read
        // below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val binding = fragment.binding!!

        // (40 + 50 + 70) / 3 = 53.3: "53", a normal level; the latest hour with readings is 14:00 (70).
        val detail = binding.detailContent.binding.root
        val texts = ArrayList<String>()
        // Collects the text of every TextView under the detail view, depth first, so the average
        // and level can be found without view ids.
        fun walk(v: android.view.View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(detail)
        // The collected list is the assertion message, so a failure shows every text that was
        // found.
        assertEquals(texts.toString(), true, "53" in texts && App.context.getString(R.string.pressure_normal) in texts)
        assertEquals("70", binding.valueText.text.toString())
        // One chart item per hour of the day, including hours with no readings.
        assertEquals(24, binding.chart.adapter.items.size)
        // The heading row, then today's three readings of this user.
        assertEquals(4, fragment.adapter!!.items.size)

        // Stress training opens from the day page.
        binding.trainView.performClick()
        // Robolectric records the started intent instead of launching the activity, and that
        // intent names the training screen.
        assertEquals(PressureTrainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
