package com.health.yanhe.bpvip

import popup.BasePopup
import epoxy.vip.TitleMenu

class RightMenuOneAction(
    private val mNormalPopup: BasePopup<*>,
    private val firstMenu: TitleMenu
) : () -> Unit {
    override fun invoke() {
        // The popup closes before the menu action runs, not after.
        mNormalPopup.dismiss()
        firstMenu.action.invoke()
    }
}
