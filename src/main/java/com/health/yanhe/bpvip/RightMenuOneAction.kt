/*
 * Menu-tap callback that closes the popup first, then runs the single menu item's own action.
 */
package com.health.yanhe.bpvip

import com.qmuiteam.qmui.widget.popup.QMUIBasePopup
import epoxy.vip.TitleMenu

class RightMenuOneAction(
    private val mNormalPopup: QMUIBasePopup<*>,
    private val firstMenu: TitleMenu
) : () -> Unit {
    override fun invoke() {
        mNormalPopup.dismiss()
        firstMenu.action.invoke()
    }
}
