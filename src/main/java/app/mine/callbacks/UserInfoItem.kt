package app.mine.callbacks

import app.helper.HealthViewModel2
import com.health.yanhe.mine.UserItemType

 data class UserInfoItem(
    val type: UserItemType,
    val icon: Int,
    val title: Int,
    val inputValue: String = "",
    val headUrl: String = "",
    val showSplitLine: Boolean = false,
) {
    val displayValue
        get() = HealthViewModel2.userLive?.value?.let {
            when (type) {
                UserItemType.HEAD -> ""
                UserItemType.NICK_NAME -> it.nickName ?: ""
                UserItemType.GENDER -> {
                    it.gender ?: ""
                }
                UserItemType.AGE -> it.birth ?: ""
                UserItemType.HEIGHT -> it.nheight
                    ?.takeIf { it.isNotEmpty() }
                    ?.takeIf { it.toFloat() != 0f } ?: ""
                UserItemType.WEIGHT -> it.nweight
                    ?.takeIf { it.isNotEmpty() }
                    ?.takeIf { it.toFloat() != 0f } ?: ""
            }
        } ?: ""
}
