package com.health.yanhe.mine.ota

import android.view.View
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

/** The Y007 page's title-bar "more": a menu whose one row, unbind, asks for confirmation (CustomTitleBarMenuAction). */
class DeviceSession(private val activity: Y007GartaroOTAActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val row = TextView(activity).apply {
            setText(R.string.FA0368)
            setPadding(48, 32, 48, 32)
        }
        val popup = QMUIPopups.popup(activity).view(row).preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
        row.setOnClickListener { CustomTitleBarMenuAction(popup, activity).invoke() }
        popup.show(v)
    }
}
