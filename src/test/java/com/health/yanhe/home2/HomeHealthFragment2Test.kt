package com.health.yanhe.home2

import androidx.fragment.app.FragmentActivity
import app.net.DaoManager
import com.health.yanhe.App
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.host.Host
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The health tab's cards show the newest readings the local database holds for the user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class HomeHealthFragment2Test {

    @After
    fun signedOut() {
        UserHelper.refreshToken(App.context)
    }

    private fun shown(activity: FragmentActivity): String {
        for (i in 0 until 50) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return Host.texts(activity.window.decorView).joinToString("\n")
    }

    @Test
    fun cardsShowTheUsersNewestSavedReadings() {
        UserHelper.updateUserId("7")
        val now = DateTime().withTimeAtStartOfDay().plusHours(9).millis / 1000
        DaoManager.daoSession.singleStepDao.insertOrReplaceInTx(
            SingleStep().apply { userId = 7; currentStep = 4321; dayTimestamp = now; watchId = "W1" },
            SingleStep().apply { userId = 8; currentStep = 9999; dayTimestamp = now + 60; watchId = "W1" }
        )
        DaoManager.daoSession.bloodPressureDao.insertOrReplace(
            BloodPressure().apply { userId = 7; highPressure = 128; lowPressure = 84; pulse = 70; dayTimestamp = now }
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HomeHealthFragment2()).commitNow()

        val texts = shown(activity)
        assertTrue(texts, texts.contains("4321"))
        assertTrue(texts, texts.contains("128/84"))
        assertTrue(texts, !texts.contains("9999"))
    }
}
