package com.health.yanhe.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.module.response.PromotionListRespItem

/**
 * Opens a promotion's page from its code and url ("/web/checklogin", which asks for a log-in
 * first). A route asked for before the app or the main screen is ready is handed on to the
 * launcher or the main screen as "code|url" in h5_target_router, which they route once ready.
 */
object ActivityRouter {
    const val TARGET_ROUTER = "h5_target_router"

    @JvmField
    val instance = this

    /** Set once the start screen has finished; until then routes go through the launcher. */
    @JvmField
    var appReady = false

    /** Set while the main screen exists; until then routes go through it. */
    @JvmField
    var mainReady = false

    /** Cleared when the user turns the service down at the start; nothing is routed then. */
    @JvmField
    var enabled = true

    /** The promotions of the home screen, as last loaded. */
    @JvmField
    var values: MutableList<PromotionListRespItem> = mutableListOf()

    @JvmStatic
    fun navigate(context: Context, code: String, url: String) {
        if (!enabled) return
        ARouter.getInstance().build("/web/checklogin")
            .withString("EXTRA_URL", url)
            .withString("EXTRA_PROMOTION_CODE", code)
            .navigation(context)
    }

    /** The page's address as it is shared: without its query (the parameters it was opened with). */
    @JvmStatic
    fun cleanUri(uri: Uri): Uri = uri.buildUpon().clearQuery().build()

    @JvmStatic
    fun routeTo(context: Context, code: String, url: String) = navigate(context, code, url)

    private fun target(postcard: Postcard?): String {
        val extras = postcard?.extras
        return "${extras?.getString("EXTRA_PROMOTION_CODE") ?: ""}|${extras?.getString("EXTRA_URL") ?: ""}"
    }

    @JvmStatic
    fun routeToApp(postcard: Postcard?) {
        val context = postcard?.context ?: return
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(TARGET_ROUTER, target(postcard))
        context.startActivity(launch)
    }

    @JvmStatic
    fun routeToMain(postcard: Postcard?) {
        ARouter.getInstance().build("/Main/home")
            .withString(TARGET_ROUTER, target(postcard))
            .navigation(postcard?.context)
    }
}
