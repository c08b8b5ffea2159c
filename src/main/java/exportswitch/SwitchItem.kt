package exportswitch

import android.graphics.drawable.Drawable

/** One data kind of the export switch list: its icon and name, and whether it is picked. */
data class SwitchItem(
    val kind: Int,
    val icon: Drawable,
    val name: String,
    val selected: Boolean
)
