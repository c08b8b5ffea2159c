package com.health.yanhe.step

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import databinding.WeightActivityLayoutBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The step day and week pages. */
@RunWith(RobolectricTestRunner::class)
class StepWeekFragTest {

    /** Sharing the week captures the page and opens the share sheet with it. */
    @Test
    fun shareOpensTheSheetWithTheWeek() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = StepWeekFrag()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val share = WeightActivityLayoutBinding.inflate(activity.layoutInflater)
        page.onResult(share.shareContent, share.shareApp)
        ShadowLooper.idleMainLooper()
        assertNotNull(ShadowDialog.getLatestDialog())
    }

    /** Sharing the day captures the page and opens the share sheet with it. */
    @Test
    fun dayShareOpensTheSheetWithTheDay() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = StepDayFrag().apply { arguments = Bundle().apply { putLong("step", System.currentTimeMillis()) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val share = WeightActivityLayoutBinding.inflate(activity.layoutInflater)
        page.onResult(share.shareContent, share.shareApp)
        ShadowLooper.idleMainLooper()
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
