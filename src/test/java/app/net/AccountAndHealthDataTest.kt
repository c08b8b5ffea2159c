/*
 * Calls ApiClient.getApi, whose results are read synchronously with blockingFirst, and
 * Login2ViewModel's password log-in. emailCode sends a code of the given type, validates it and
 * parses the answer's data into a UserBean. passwordLogin runs the view model and polls its MvRx
 * state until loginResult is complete. A token from either path is saved with UserHelper.saveToken
 * before getUserInfo or the health data calls.
 */
package app.net

import android.os.Looper
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.google.gson.Gson
import com.health.yanhe.login2.Login2ViewModel
import com.health.yanhe.login2.LoginInfo
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.login2.LoginType
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.module.request.CheckEmailCodeRequest
import com.health.yanhe.module.request.DayDataRequest
import com.health.yanhe.module.request.EmailRequest
import com.health.yanhe.module.request.EmailSetPassWord
import com.health.yanhe.module.request.PressureTrainRequestItem
import com.health.yanhe.user.UserHelper
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Accounts and health data through the app's own network code, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountAndHealthDataTest {
    private val t = LoginTestSupport()
    private val email = "ann@example.org"

    @After
    fun stopServer() = t.stop()

    /** Mails a code of the given type and checks it: the answer holds the user and a token. */
    private fun emailCode(type: String): UserBean {
        val api = ApiClient.getApi()
        assertTrue(api.sendEmailCode(EmailRequest().apply { email = this@AccountAndHealthDataTest.email; this.type = type }).blockingFirst().isSuccess)
        val checked = api.validateEmailCode(CheckEmailCodeRequest().apply {
            email = this@AccountAndHealthDataTest.email
            code = t.server.lastCode(this@AccountAndHealthDataTest.email)
            this.type = type
        }).blockingFirst()
        assertTrue(checked.msg, checked.isSuccess)
        return Gson().fromJson(checked.data, UserBean::class.java)
    }

    private fun passwordLogin(password: String): LoginInfo {
        val model = Login2ViewModel(LoginInfo())
        model.loginWithPassword(LoginType.EMAIL_LOGIN, email, password, "")
        // Up to 200 rounds of 20 ms, about 4 s. Each round idles the main looper so state updates
        // posted there land, then reads the state through withState. complete holds for both
        // Success and Fail, so a wrong password also ends the loop.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(model) { it }
            if (state.loginResult.complete) return state
            Thread.sleep(20)
        }
        throw AssertionError("no log-in answer")
    }

    @Test
    fun registersByEmailThenLogsInWithThePasswordAndReadsTheProfile() {
        emailCode("200")
        val api = ApiClient.getApi()
        assertTrue(api.registerByEmail(EmailSetPassWord().apply { email = this@AccountAndHealthDataTest.email; password = "Abcdefg1"; uuid = "u1" }).blockingFirst().isSuccess)

        // A wrong password must end in Fail before the right one gives Success. Invoking the
        // Success returns its UserBean, whose token is saved before getUserInfo.
        assertTrue(passwordLogin("Wrong123").loginResult is Fail)
        val loggedIn = passwordLogin("Abcdefg1").loginResult as Success<UserBean>
        UserHelper.saveToken(loggedIn()!!.token)

        val profile = Gson().fromJson(api.getUserInfo().blockingFirst().data, UserBean::class.java)
        assertEquals(email, profile.user.email)
        assertTrue(profile.user.haspwd)
    }

    @Test
    fun uploadsHealthDataThenReadsBackOneDay() {
        UserHelper.saveToken(emailCode("205").token)
        val api = ApiClient.getApi()
        // day is the start of a local day in epoch seconds. One item sits an hour into that day
        // and the other a day and a minute after its start. The one-day read must return exactly
        // the first.
        val day = LocalDate.of(2025, 12, 15).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        val items = arrayListOf(PressureTrainRequestItem((day + 3600).toInt()), PressureTrainRequestItem((day + 86400 + 60).toInt()))
        assertTrue(api.uploadHealthData(items).blockingFirst().isSuccess)

        val read = api.getDayData(DayDataRequest().apply { name = "breathing"; dayTime = day }).blockingFirst()
        val list = read.data!!.asJsonObject.getAsJsonArray("list")
        assertEquals(1, list.size())
        assertEquals(day + 3600, list[0].asJsonObject.get("timestamp").asLong)
    }
}
