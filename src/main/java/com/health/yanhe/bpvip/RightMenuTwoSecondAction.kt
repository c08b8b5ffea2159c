/*
 * Callback for the second of two popup menu items: it dismisses the popup, then runs that item's
 * action.
 */
package com.health.yanhe.bpvip

import com.qmuiteam.qmui.widget.popup.QMUIBasePopup
import epoxy.vip.TitleMenu

class RightMenuTwoSecondAction(
    private val mNormalPopup: QMUIBasePopup<*>,
    private val secondMenu: TitleMenu
) : () -> Unit {
    override fun invoke() {
        mNormalPopup.dismiss()
        secondMenu.action.invoke()
    }
}
