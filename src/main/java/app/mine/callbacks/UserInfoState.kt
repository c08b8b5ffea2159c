package app.mine.callbacks

import s3.h_2

data class UserInfoState(
    val list:List<UserInfoItem> = emptyList()
) : h_2 {

}
