package com.health.yanhe.bpvip

import popup.BasePopup
import epoxy.vip.TitleMenu

class RightMenuTwoSecondAction(
    private val mNormalPopup: BasePopup<*>,
    private val secondMenu: TitleMenu
) : () -> Unit {
    override fun invoke() {
        // Dismisses the popup first, then runs the second menu's action.
        mNormalPopup.dismiss()
        secondMenu.action.invoke()
    }
}
