package com.health.yanhe.mine.control

import android.view.View

/** A row of a watch's device page: its kind, icon, title and what a tap does; isLast marks a group's last row. */
data class MineItem(
    val type: ItemType,
    val icon: Int,
    val title: String?,
    val action: View.OnClickListener? = null,
    var isLast: Boolean = false
) {
    /** The row's id in its list: its title (the titles of a page's rows differ). */
    val id: String?
        get() = title
}
