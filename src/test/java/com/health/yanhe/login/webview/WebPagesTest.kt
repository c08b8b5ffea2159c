/*
 * Checks the app's in-app web pages against a shadowed WebView. The agreement link on the login
 * screen and the one in the first-run dialog both load the agreement address. A promotion routed
 * for a signed-in user once the app and main screen are ready loads its own address. The login web
 * page steps back through its history before closing. Tests that turn on ActivityRouter or
 * SplashActivity static flags reset them in finally blocks, so later tests see the defaults
 * whatever the outcome.
 */
package com.health.yanhe.login.webview

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.health.yanhe.App
import com.health.yanhe.SplashActivity
import com.health.yanhe.host.Host
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginHomeActivity
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.login2.LoginUserCase
import com.health.yanhe.router.ActivityRouter
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebViewContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LoginTestSupport.SCREEN)
class WebPagesTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    /**
     * Each web screen nests its WebView as the first child of the container's first child.
     */
    private fun browser(screen: android.app.Activity): WebView {
        val container = screen.findViewById<QMUIWebViewContainer>(R.id.webview_container)
        return (container.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as WebView
    }

    /** The log-in screen's "User Agreement" link opens the agreement in the in-app web page. */
    @Test
    fun agreementLinkOpensTheWebPage() {
        val login: LoginHomeActivity = t.openLogin()
        val agreement = login.window.decorView.findViewById<TextView>(R.id.tv_agreement)
        val text = agreement.text as Spanned
        // The first clickable span in the text is taken as the agreement link.
        text.getSpans(0, text.length, ClickableSpan::class.java)[0].onClick(agreement)
        t.waitUntil { t.host.current() is WebExplorerActivity }
        val screen = t.host.current() as WebExplorerActivity
        assertEquals(LoginUserCase.USER_AGREEMENT_URL, shadowOf(browser(screen)).lastLoadedUrl)
        assertEquals(screen.getString(R.string.protocol_user_title), screen.binding.topBar.titleView!!.text.toString())
    }

    /** The first-run agreement dialog's link opens the agreement in the in-app web page. */
    @Test
    fun agreementDialogLinkOpensTheWebPage() {
        try {
            // Launching the app shows the first-run agreement dialog that the next line reads.
            t.host.launch()
            val text = Host.dialog()!!.findViewById<TextView>(R.id.tv_dsp0)
            val spanned = text.text as Spanned
            spanned.getSpans(0, spanned.length, ClickableSpan::class.java)[0].onClick(text)
            t.waitUntil { t.host.current() is WebExplorerActivity }
            val screen = t.host.current() as WebExplorerActivity
            assertEquals(LoginUserCase.USER_AGREEMENT_URL, shadowOf(browser(screen)).lastLoadedUrl)
        } finally {
            // Statics the launch sets, reset so later tests start from a first run again.
            SplashActivity.splashCount = 0
            SplashActivity.privacyDialogShown = false
            ActivityRouter.appReady = false
        }
    }

    /**
     * A promotion's page ("/web/checklogin", for a signed-in user once the main screen is up) loads
     * its address; back closes it when it has no history.
     */
    @Test
    fun promotionPageLoadsItsAddress() {
        t.signIn("promo@example.org")
        // Both flags set by hand so the route is taken at once.
        ActivityRouter.appReady = true
        ActivityRouter.mainReady = true
        try {
            // The URL is taken as it stands.
            ActivityRouter.navigate(App.instance, "P1", "https://promo.example/p1")
            t.waitUntil { t.host.current() is WebExplorerCheckLoginActivity }
            val screen = t.host.current() as WebExplorerCheckLoginActivity
            // The promotion loads the exact address given, with nothing added.
            assertEquals("https://promo.example/p1", shadowOf(browser(screen)).lastLoadedUrl)
            screen.onBackPressed()
            assertTrue(screen.isFinishing)
        } finally {
            ActivityRouter.appReady = false
            ActivityRouter.mainReady = false
        }
    }

    /** The login screens' web page: back steps back through the pages followed; its close button closes it. */
    @Test
    fun loginWebPageBackWalksTheHistoryAndCloseCloses() {
        App.instance.startActivity(Intent(App.instance, LoginWebExplorerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        t.waitUntil { t.host.current() is LoginWebExplorerActivity }
        val screen = t.host.current() as LoginWebExplorerActivity
        val page = shadowOf(browser(screen))
        // Two history entries make the page able to go back, so back steps the page rather than
        // closing the screen.
        page.pushEntryToHistory("https://help.example/1")
        page.pushEntryToHistory("https://help.example/2")
        screen.onBackPressed()
        // One goBack call, and the screen stays open.
        assertEquals(1, page.goBackInvocations)
        assertFalse(screen.isFinishing)
        // The bar's left icon closes the screen even with history left.
        screen.findViewById<View>(R.id.topbar_left_icon_id).performClick()
        assertTrue(screen.isFinishing)
    }
}
