/*
 * Holds one row of the user-info list: its type, icon and title resources, an optional input value
 * and head URL, and whether a divider follows.
 */
package app.mine.callbacks

import app.helper.HealthViewModel2
import com.health.yanhe.mine.UserItemType

 data class UserInfoItem(
    val type: UserItemType,
    val icon: Int,
    val title: Int,
    val inputValue: String = "",
    val headUrl: String = "",
    val showDivider: Boolean = true,
) {
    /**
     * Recomputed on every read from the current userLive value, and an empty string when no user
     * is loaded.
     */
    val displayValue
        get() = HealthViewModel2.getInstance().userLive.value?.let {
            when (type) {
                // The head row shows no text.
                UserItemType.head -> ""
                UserItemType.nick -> it.nickName ?: ""
                UserItemType.sex -> {
                    it.gender ?: ""
                }
                UserItemType.birthday -> it.birth ?: ""
                // Height and weight go blank when empty or when they parse to zero, so "0.0" gives
                // "" while "170" stays. A non-numeric string makes toFloat() throw.
                UserItemType.height -> it.nheight
                    ?.takeIf { it.isNotEmpty() }
                    ?.takeIf { it.toFloat() != 0f } ?: ""
                UserItemType.weight -> it.nweight
                    ?.takeIf { it.isNotEmpty() }
                    ?.takeIf { it.toFloat() != 0f } ?: ""
            }
        } ?: ""
}
