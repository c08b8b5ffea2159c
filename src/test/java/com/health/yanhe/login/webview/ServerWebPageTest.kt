package com.health.yanhe.login.webview

import android.content.Intent
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.host.Host
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebViewContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ServerWebPageTest {
    private val host = Host()

    init {
        // ARouter keeps the context of its first init for the whole process; each test has a new app
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, App.instance)
    }

    /** The page opened through its route loads the (decoded) address; the page's own callbacks reach the screen. */
    @Test
    fun routedPageLoadsItsAddressAndFollowsThePage() {
        ARouter.getInstance().build("/web/serverwebview")
            .withString("EXTRA_URL", "https%3A%2F%2Fpay.example%2Forder%3Fid%3D7")
            .withBoolean("EXTRA_NEED_DECODE", true)
            .withBoolean("EXTRA_TITLE_FORM_WEB", true)
            .navigation(App.instance)
        host.run(Duration.ofMillis(100))
        val screen = host.current() as ServerWebExplorerActivity
        val container = screen.findViewById<QMUIWebViewContainer>(com.health.yanhe.doctornew.R.id.webview_container)
        val browser = (container.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as WebView
        val shadow = shadowOf(browser)
        assertEquals("https://pay.example/order?id=7", shadow.lastLoadedUrl)

        // The page's title becomes the bar's title (titles come from the web here).
        shadow.webChromeClient.onReceivedTitle(browser, "Order 7")
        assertEquals("Order 7", screen.mTopBarLayout.titleView!!.text.toString())
        // A pay app's link leaves the page for that app.
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(browser, "weixin://wap/pay?prepay=1"))
        val started: Intent = shadowOf(App.instance).nextStartedActivity
        assertEquals("weixin://wap/pay?prepay=1", started.dataString)
        assertFalse(shadow.webViewClient.shouldOverrideUrlLoading(browser, "https://pay.example/next"))

        // Back closes the screen when the page has no history.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
