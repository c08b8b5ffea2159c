/*
 * Callback for the first of two popup menu items: it dismisses the popup, then runs that item's
 * action.
 */
package com.health.yanhe.bpvip

import com.qmuiteam.qmui.widget.popup.QMUIBasePopup
import epoxy.vip.TitleMenu

class RightMenuTwoFirstAction(
    private val mNormalPopup: QMUIBasePopup<*>,
    private val firstMenu: TitleMenu
) : () -> Unit {
    override fun invoke() {
        mNormalPopup.dismiss()
        firstMenu.action.invoke()
    }
}
