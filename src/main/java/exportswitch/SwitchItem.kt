package exportswitch

import android.graphics.drawable.Drawable

/** One data kind of the export switch list: its icon and name, and whether it is picked. */
data class SwitchItem(
    val kind: String,
    val icon: Drawable,
    val name: String,
    val selected: Boolean
)
