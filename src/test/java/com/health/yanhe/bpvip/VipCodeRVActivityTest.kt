/*
 * Signs in, opens the VIP center and taps its confirm button to reach the code screen. It then
 * enters a code the server never issued, followed by one it did. The refused code leaves the
 * screen open and the account without hasVip. The issued code closes the screen with the FA0594
 * toast, and the server then reports hasVip true.
 */
package com.health.yanhe.bpvip

import android.view.View
import android.widget.EditText
import com.health.yanhe.doctornew.R
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** "Enter a VIP code" in the VIP center (/bpvip/code): a wrong code is refused, a code the server issued makes the account a member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class VipCodeRVActivityTest {
    private val support = VipTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun aWrongCodeIsRefusedAndAnIssuedOneMakesAMember() {
        val token = support.signIn("code@example.org")
        val center = support.open<VipCenterRVActivity>("/bpvip/home") { true }
        support.host.run(Duration.ofSeconds(1)) // the buttons take a tap half a second after the last one
        center.viewBinding.btnConfirm.performClick()
        support.waitUntil { (support.host.current() as? VipCodeRVActivity)?.findViewById<View>(R.id.btn_add) != null }
        val screen = support.host.current() as VipCodeRVActivity
        // Before tapping add, each entry lets the typed text settle and a second of app time pass,
        // so the tap is not dropped as too close to the previous one.
        fun enter(code: String) {
            screen.findViewById<EditText>(R.id.et_code).setText(code)
            support.settle()
            support.host.run(Duration.ofSeconds(1))
            screen.findViewById<View>(R.id.btn_add).performClick()
        }

        enter("00000000")
        // Any toast ends the wait. The refusal itself is checked by the screen staying open and by
        // the server still answering without hasVip.
        support.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(screen.isFinishing)
        assertFalse(support.post("yhe/user/vip/current", "{}", token).getAsJsonObject("data").has("hasVip"))

        val code = support.post("yhe/user/vip/preallocate", """{"id":1}""", token).getAsJsonObject("data").get("code").asString
        enter(code)
        support.waitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals(screen.getString(R.string.FA0594), ShadowToast.getTextOfLatestToast())
        assertTrue(support.post("yhe/user/vip/current", "{}", token).getAsJsonObject("data").get("hasVip").asBoolean)
    }
}
