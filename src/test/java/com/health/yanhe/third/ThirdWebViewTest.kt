/*
 * The first test publishes one live entry, opens LiveActivity and clicks its row. It then waits
 * until BrilaVexExplorerActivity's web view has a URL, which must be the page the fake server
 * serves for that live id. The second test points the API client at an address where nothing
 * answers, opens the same web activity directly, and waits for its error view.
 */
package com.health.yanhe.third

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.login.webview.BrilaVexExplorerActivity
import com.health.yanhe.login2.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A live lecture's row opens the partner's page of it (/web/thirdwebview): its address asked with a fresh partner token. */
@RunWith(RobolectricTestRunner::class)
class ThirdWebViewTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun liveRowLoadsThePartnersPage() {
        // The partner token is asked for by the signed-in user, so the test signs in first.
        t.signIn("w@b.c")
        t.server.publishPartnerContent("getLastTenLive", JsonObject().apply { addProperty("liveId", "live-7") })
        App.instance.startActivity(Intent(App.instance, LiveActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        t.run()
        val list = t.host.current()!!.findViewById<RecyclerView>(R.id.recycler_view)
        // The row exists only once the list has loaded, so the test polls before clicking.
        t.waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        t.waitUntil { (t.host.current() as? BrilaVexExplorerActivity)?.webView?.url != null }
        val page = (t.host.current() as BrilaVexExplorerActivity).webView!!.url
        // The expected address is the fake server's base URL plus a path built from the live id
        // "live-7".
        assertEquals(t.server.baseUrl() + "files/partner/getLiveUrl/live-7.html", page)
    }

    /** With no server to answer the partner token's request, the page shows its error view instead of loading on. */
    @Test
    fun tokenRequestThatCannotReachTheServerShowsTheError() {
        t.signIn("w@b.c")
        // Nothing listens on port 1 of the loopback address, so each request fails at once.
        app.helper.AppNotifySetter.put("debugUrl", "http://127.0.0.1:1/")
        // Clearing the cached client makes the next call build a new one with the debug URL just
        // set.
        app.net.ApiClient.instance = null
        App.instance.startActivity(Intent(App.instance, BrilaVexExplorerActivity::class.java).putExtra("EXTRA_CONTENT_TYPE", 2)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // The state layout and its error view may not exist yet, hence the safe calls while
        // polling.
        t.waitUntil { (t.host.current() as? BrilaVexExplorerActivity)?.stateLayout?.errorLayout != null }
        assertNotNull((t.host.current() as BrilaVexExplorerActivity).stateLayout!!.errorLayout)
    }
}
