package com.health.yanhe.user

import android.os.Looper
import com.health.yanhe.module.bean.UserBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The signed-in user and the app's settings, kept across a restart. */
@RunWith(RobolectricTestRunner::class)
class UserHelperTest {

    @Before
    @After
    fun signedOut() {
        UserHelper.refreshToken(com.health.yanhe.App.context)
        // the profile set here lives in app-wide statics: later tests start without it
        shadowOf(Looper.getMainLooper()).idle()
        UserHelper.currentUser = null
        // a new process has no profile value at all (the app never posts a null one)
        app.helper.HealthViewModel2.ViewModelHolder.INSTANCE.userLive = androidx.lifecycle.MutableLiveData()
    }

    /** What a new process sees: every value read back from storage. */
    private fun restart() {
        UserHelper.userId = ""
        UserHelper.token = ""
        UserHelper.email = ""
        UserHelper.mTargetHighLinePaint = 0
        UserHelper.load()
    }

    @Test
    fun signedInUserAndProfileSurviveRestart() {
        UserHelper.userToken = "tok-1"
        UserHelper.uid = "1001"
        UserHelper.setUser(UserBean.User().apply {
            email = "a@b.c"
            targetBpHigh = 135
            targetBpLow = 85
            height = "172"
        })

        restart()

        assertTrue(UserHelper.isLogin())
        assertTrue(UserHelper.loginState.value)
        assertEquals("1001", UserHelper.currentUserId)
        assertEquals("tok-1", UserHelper.token)
        assertEquals("a@b.c", UserHelper.email)
        assertEquals(135, UserHelper.systolicGoal)
        assertEquals(172f, UserHelper.height)
    }

    @Test
    fun invalidTokenSignsOutForGood() {
        UserHelper.userToken = "tok-2"
        UserHelper.uid = "1002"
        // an id without a token is not signed in
        UserHelper.userToken = ""
        assertFalse(UserHelper.isLoggedIn())
        UserHelper.userToken = "tok-2"

        UserHelper.refreshToken(com.health.yanhe.App.context)
        restart()

        assertFalse(UserHelper.isLogin())
        assertFalse(UserHelper.loginState.value)
        assertEquals("", UserHelper.userId)
    }
}
