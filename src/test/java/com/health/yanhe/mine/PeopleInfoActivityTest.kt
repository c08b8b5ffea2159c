package com.health.yanhe.mine

import android.view.View
import android.widget.TextView
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile screen shows the account's height and weight as the server keeps them. */
@RunWith(RobolectricTestRunner::class)
class PeopleInfoActivityTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    private fun values(root: View): List<String> {
        val found = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.id == R.id.tv_value) found.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    @Test
    fun heightAndWeightComeFromTheServer() {
        val token = t.signIn("sizes@example.org")
        t.call("yhe/user/complete/info", mapOf("height" to "181", "weight" to "72.5"), token)
        // The Mine tab has loaded the profile before its row opens this screen.
        UserHelper.requestUserInfo(null) {}
        t.waitUntil { App.get().userLive.value?.nheight == "181" }
        val screen = Robolectric.buildActivity(PeopleInfoActivity::class.java).setup().get()
        t.waitUntil { values(screen.window.decorView).takeLast(2) == listOf("181", "72.5") }
        assertEquals(listOf("181", "72.5"), values(screen.window.decorView).takeLast(2))
    }
}
