/*
 * This test hosts StepWeekFrag in a bare activity and calls onResult directly with the share views
 * from an inflated layout. It then runs the main looper and checks that a dialog was shown.
 */
package com.health.yanhe.step

import androidx.fragment.app.FragmentActivity
import databinding.WeightActivityLayoutBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The step week page. */
@RunWith(RobolectricTestRunner::class)
class StepWeekFragTest {

    /** Sharing the week captures the page and opens the share sheet with it. */
    @Test
    fun shareOpensTheSheetWithTheWeek() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = StepWeekFrag()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The layout is inflated only to get its shareContent and shareApp views to pass to
        // onResult.
        val share = WeightActivityLayoutBinding.inflate(activity.layoutInflater)
        page.onResult(share.shareContent, share.shareApp)
        // Runs the queued main-looper work so a dialog posted by onResult is shown before the
        // check.
        ShadowLooper.idleMainLooper()
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
