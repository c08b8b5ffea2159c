package com.health.yanhe.bpvip

import popup.BasePopup
import epoxy.vip.TitleMenu

class RightMenuTwoFirstAction(
    private val mNormalPopup: BasePopup<*>,
    private val firstMenu: TitleMenu
) : () -> Unit {
    override fun invoke() {
        // Dismisses the popup first, then runs the first menu's action.
        mNormalPopup.dismiss()
        firstMenu.action.invoke()
    }
}
