/*
 * Signs in through VipTestSupport, gets VIP id 2 on the server by preallocating a code and
 * redeeming it, then clears the locally saved VIP info. UserInfoObserver, subscribed to
 * getUserInfo, must refill that info from the server's answer. The VIP view is read right after
 * subscribe, so the request and the observer must have finished before subscribe returns.
 */
package app.third.home

import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After a payment the services tab refreshes the user info (ApiClient.getUserInfo + UserInfoObserver): the VIP just bought is kept. */
@RunWith(RobolectricTestRunner::class)
class UserInfoObserverTest {
    private val support = VipTestSupport()

    @After
    fun stop() {
        support.stop()
        // The saved VIP info is app-wide, so it is cleared for the next test.
        UserHelper.saveVipInfo(null)
    }

    @Test
    fun refreshedUserInfoKeepsTheNewVip() {
        val token = support.signIn("pay@b.c")
        val code = support.post("yhe/user/vip/preallocate?id=2", "{}", token).getAsJsonObject("data").get("code").asString
        support.post("yhe/user/vip/redeem", """{"code":"$code"}""", token)
        // Cleared so that the VIP read afterwards can only come from the refreshed user info.
        UserHelper.saveVipInfo(null)

        app.net.ApiClient.getApi().getUserInfo().subscribe(UserInfoObserver())

        val vip = UserHelper.currentVipView!!
        assertTrue(vip.hasVip)
        assertEquals(2, vip.id)
    }
}
