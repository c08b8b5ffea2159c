/*
 * Keeps the more-menu icon in step with its popup: the up drawable shows while the PopMenu is
 * showing, and the down drawable comes back when it is dismissed. Each override calls super first.
 */
package com.health.yanhe.sport2

import androidx.appcompat.widget.AppCompatImageView
import com.health.yanhe.doctornew.R
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

class SportMoreMenuCallback(val icon : AppCompatImageView) : DialogLifecycleCallback<PopMenu>() {
    override fun onDismiss(dialog: PopMenu) {
        super.onDismiss(dialog)
        icon.setBackgroundResource(R.drawable.icon_sport_more_down)
    }

    override fun onShow(dialog: PopMenu) {
        super.onShow(dialog)
        icon.setBackgroundResource(R.drawable.icon_sport_more_up)
    }
}
