/*
 * Adds a share item with its icon to a top bar's more-button menu.
 */
package com.health.yanhe.bpvip

import android.app.Activity
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import epoxy.vip.TitleMenu
import app.util2.AppUtils

object TitleBarHelper {
    @JvmStatic
    fun addExportMenu(titleBar: QMUITopBarLayout?, activity: Activity, shareAction: (() -> Unit)?) {
        // A null titleBar throws here, and a null shareAction makes the tap do nothing.
        AppUtils.addMoreButton(
            titleBar!!, activity, TitleMenu(
                activity.getString(R.string.FA0623), R.drawable.icon_share
            ) { shareAction?.invoke() })
    }
}
