/*
 * Runs the country picker from the log-in screen. A tap on the area code opens PickActivity, and
 * the test waits for its adapter, then lays out the list tall enough to hold every row. It checks
 * the names and visible letter headers, picks one row, and hands the picker's result back to the
 * log-in activity by hand, so the new prefix shows there.
 */
package com.health.yanhe.countryselect

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LoginTestSupport.SCREEN)
class CountryPickTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    /** The area code opens the picker; the server's countries show by letter; a pick sets the prefix. */
    @Test
    fun pickedCountrySetsThePrefixOnTheLogInScreen() {
        val login = t.openLogin()
        t.click(t.page(login), R.id.tv_area_code)
        val picker = t.host.current() as PickActivity
        // The test polls until the picker has an adapter, because laying out before then would
        // find no rows.
        t.waitUntil { picker.adapter != null }
        // The list is 4000 px tall so all eight rows are laid out as children; a shorter height
        // would leave the lower rows out of childCount.
        picker.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        picker.recyclerView.layout(0, 0, 1080, 4000)

        // Chinese names give the letters (pinyin), English names and prefixes are shown.
        val rows = (0 until picker.recyclerView.childCount).map { picker.recyclerView.getChildAt(it) }
        val shown = rows.map { it.findViewById<TextView>(R.id.item_tv_content).text.toString() }
        // The order follows the letter of each Chinese name, not the English text, which is why
        // Germany (D) comes before France (F).
        assertEquals(listOf("Australia", "Brazil", "Germany", "France", "United States", "Japan", "United Kingdom", "China"), shown)
        // A header is visible only on the first row of its letter; here eight rows give eight
        // letters, so each row starts its own group.
        val headers = rows.map { it.findViewById<TextView>(R.id.item_tv_title) }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        assertEquals(listOf("A", "B", "D", "F", "M", "R", "Y", "Z"), headers)

        // rows[5] is Japan, whose prefix +81 is checked at the end.
        rows[5].findViewById<View>(R.id.item_layout_content).performClick()
        assertEquals(true, picker.isFinishing)
        val result = shadowOf(picker).resultIntent
        // Robolectric does not pass a finishing activity's result back on its own, so it is
        // delivered to the log-in activity by hand.
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, result)
        t.run()
        t.settle()
        assertEquals("+81", t.page(login).findViewById<TextView>(R.id.tv_area_code).text.toString())
    }
}
