package com.health.yanhe

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.calendar.ClickDispatcher3
import app.calendar.VersionResponseObserver
import app.helper.AppNotifySetter
import app.net.ApiClient
import app.ui.splash.SplashScreenHost
import app.ui.splash.SplashScreenView
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.router.ActivityRouter
import com.health.yanhe.splash.CnSplash
import com.health.yanhe.user.UserHelper
import com.health.yanhe.views.WebViewAlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import protocol.ProtocolAgreedEvent

/**
 * The launcher screen. On the first run it asks for the privacy agreement: agreeing
 * (ProtocolAgreeListener) stores the agreement version and goes on, disagreeing closes the app.
 * Then the splash counts down [COUNT_DOWN] seconds, or until its skip label is tapped, marks the
 * app ready for routing and opens the main screen ("/Main/home").
 */
class SplashActivity : AppCompatActivity() {

    private lateinit var splash: SplashScreenHost<*>

    private val handler = Handler(Looper.getMainLooper())

    private var secondsLeft = COUNT_DOWN

    private var goneOn = false

    private val tick = object : Runnable {
        override fun run() {
            if (secondsLeft <= 0) {
                goOn()
                return
            }
            splash.onAttach(this@SplashActivity, secondsLeft)
            secondsLeft--
            handler.postDelayed(this, 1000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShowing = true
        // The Chinese build shows the splash with its skip label, the others a plain one.
        splash = if (getString(R.string.lang) == "zh") CnSplash() else SplashScreenView()
        splash.inflate2(layoutInflater) { goOn() }
        setContentView(splash.viewBinding.root)
        splash.onStateChanged(View.INVISIBLE)
        EventBus.getDefault().register(this)
        // The agreement version the server holds (VersionResponseObserver keeps it in splashCount).
        ApiClient.getApi().getUserAgreementVersion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VersionResponseObserver())
        if (UserHelper.hasAcceptedProtocol()) {
            startCountDown()
        } else {
            showAgreement()
        }
    }

    private fun showAgreement() {
        val dialog = WebViewAlertDialog(this).build()
        dialog.setAgreeClickListener(ProtocolAgreeListener())
        // Declining turns data collection and routing off and closes the app (what
        // ClickDispatcher3's first branch does for this dialog).
        dialog.setDisagreeClickListener(ClickDispatcher3(dialog, this, 0))
        dialog.show()
        // The first-run agreement covers the current version, so no update dialog follows it.
        privacyDialogShown = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProtocolAgreed(event: ProtocolAgreedEvent) {
        AppNotifySetter.putBoolean(KEY_PROTOCOL_AGREED, true)
        startCountDown()
    }

    private fun startCountDown() {
        splash.onStateChanged(View.VISIBLE)
        handler.post(tick)
    }

    private fun goOn() {
        if (goneOn) {
            return
        }
        goneOn = true
        handler.removeCallbacks(tick)
        ActivityRouter.appReady = true
        // A route asked for before the app was ready (ActivityRouter.routeToApp) goes on to the
        // main screen, which opens it.
        val postcard = ARouter.getInstance().build("/Main/home")
        intent.getStringExtra(ActivityRouter.TARGET_ROUTER)?.let {
            postcard.withString(ActivityRouter.TARGET_ROUTER, it)
        }
        postcard.navigation(this)
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        EventBus.getDefault().unregister(this)
        isShowing = false
        super.onDestroy()
    }

    companion object {
        /** Seconds the splash stays before the main screen opens. */
        const val COUNT_DOWN = 5

        /** Set once the user has accepted the first-run privacy agreement. */
        const val KEY_PROTOCOL_AGREED = "protocol_agreed"

        @JvmField
        val companion: Companion = this

        /** The agreement version the server reports; stored as "protocol_version" on agreement. */
        @JvmField
        var splashCount = 0

        /** Set once a privacy dialog was offered in this process, so it is offered only once. */
        @JvmStatic
        var privacyDialogShown = false

        /** True while the splash is on screen. */
        @JvmField
        var isShowing = false

        @JvmStatic
        fun getSplashCount(): Int = splashCount
    }
}
