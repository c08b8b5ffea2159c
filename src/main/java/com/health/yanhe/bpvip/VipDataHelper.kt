package com.health.yanhe.bpvip

import activitystack.CurrentActivityHolder
import android.app.AlertDialog
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime

/**
 * The paid-membership limit on the health data screens: a user without a VIP plan sees the limit
 * overlay over the charts and gets the limit dialog, a member sees all data. Membership is the
 * signed-in account's current VIP plan as the user info gave it (UserHelper); signed out or no
 * plan known is no member. No free time window is set for the data, so the limit covers the whole
 * limited view, whatever time the caller passes.
 */
object VipDataHelper {
    private const val VIP_BUY_PATH = "/vip/buy"

    /** true when the signed-in account holds a VIP plan. */
    @JvmStatic
    fun isVip(): Boolean {
        if (!UserHelper.isLogin()) return false
        val vip = UserHelper.currentVipView ?: UserHelper.currentUser?.currentVipView
        return vip?.hasVip == true
    }

    /** true when the limit applies, that is the user is no member. */
    @JvmStatic
    fun needVipLimit(): Boolean = !isVip()

    @JvmStatic
    fun isVipLimit(): Boolean = needVipLimit()

    @JvmStatic
    fun isVipLimit(time: DateTime): Boolean = needVipLimit()

    @JvmStatic
    fun isVipLimited(time: DateTime): Boolean = needVipLimit()

    @JvmStatic
    fun checkHeatVipLimit(): Boolean = needVipLimit()

    @JvmStatic
    fun checkSleepVipLimit(): Boolean = needVipLimit()

    @JvmStatic
    fun checkPressureVipLimit(): Boolean = needVipLimit()

    @JvmStatic
    fun checkHeartVipLimit(): Boolean = needVipLimit()

    @JvmStatic
    fun checkBreathVipLimit(): Boolean = needVipLimit()

    @JvmStatic
    fun checkStepVipLimit(): Boolean = needVipLimit()

    @JvmStatic
    fun checkBpVipLimit(): Boolean = needVipLimit()

    @JvmStatic
    fun checkBoVipLimit(): Boolean = needVipLimit()

    /** Opens the VIP purchase page. */
    @JvmStatic
    fun openVipPage() {
        ARouter.getInstance().build(VIP_BUY_PATH).navigation()
    }

    @JvmStatic
    fun openVip() = openVipPage()

    @JvmStatic
    fun openBuyVip() = openVipPage()

    @JvmStatic
    fun showBuyVip(context: Context) {
        ARouter.getInstance().build(VIP_BUY_PATH).navigation(context)
    }

    /** The dialog shown when limited data is tapped: its button opens the purchase page. */
    @JvmStatic
    fun showVipLimitDialog() {
        val activity = CurrentActivityHolder.currentActivity ?: return
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.vip_limit_title)
            .setMessage(R.string.vip_limit_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.vip_limit_buy) { _, _ -> showBuyVip(activity) }
            .show()
    }

    @JvmStatic
    fun showVipDialog() = showVipLimitDialog()

    @JvmStatic
    fun onVipLimitClicked() = showVipLimitDialog()
}
