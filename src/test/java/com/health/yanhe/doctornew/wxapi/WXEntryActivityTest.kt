/*
 * Drives WXEntryActivity with a WeChat log-in response delivered through the SDK's channel and
 * checks what it posts on EventBus. The helper builds a SendAuth response, sends it with
 * MMessageActV2, and reads the started intent from the application's shadow. It then adds the
 * token extra and builds the activity from that intent. The test class itself subscribes to
 * EventBus, so every ThirdBindEvent posted during the test is collected in a list.
 */
package com.health.yanhe.doctornew.wxapi

import android.content.Intent
import android.os.Bundle
import com.health.yanhe.App
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import event.ThirdBindEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * WeChat's answer to the log-in request reaches WXEntryActivity through the SDK's own channel (the
 * test plays the WeChat app's part: it sends the SDK message and marks it as coming from WeChat).
 */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    /**
     * Every ThirdBindEvent received by onThirdBind while this test object is registered.
     */
    private val posted = ArrayList<ThirdBindEvent>()

    @Subscribe
    fun onThirdBind(event: ThirdBindEvent) {
        posted.add(event)
    }

    /**
     * Removes the subscription after each test so this instance is not held or called once the
     * test ends.
     */
    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /**
     * Builds and starts the entry activity for a response with the given error code and auth code.
     * The state is always "login".
     */
    private fun answer(errCode: Int, code: String?): WXEntryActivity {
        val resp = SendAuth.Resp().apply { this.errCode = errCode; this.code = code; state = "login" }
        val args = MMessageActV2.Args().apply {
            targetPkgName = App.context.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        }
        // The SDK starts an activity for the target package; Robolectric records that start
        // instead of launching it, so the next line reads the intent back.
        MMessageActV2.send(App.context, args)
        val intent: Intent = shadowOf(App.instance).nextStartedActivity
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
    }

    @Test
    fun anAuthCodeIsPostedForBindingAndACancelPostsNothing() {
        // Registered before either answer, so the events posted while each activity is set up are
        // captured.
        EventBus.getDefault().register(this)
        val granted = answer(BaseResp.ErrCode.ERR_OK, "wx-code-1")
        // An accepted answer posts exactly one event carrying the auth code, and the activity
        // finishes itself.
        assertEquals(listOf(ThirdBindEvent(4, "wx-code-1")), posted)
        assertTrue(granted.isFinishing)

        val cancelled = answer(BaseResp.ErrCode.ERR_USER_CANCEL, null)
        // The list still holds only the first event, so the cancelled answer posted nothing,
        // though its activity also finishes.
        assertEquals(1, posted.size)
        assertTrue(cancelled.isFinishing)
    }
}
