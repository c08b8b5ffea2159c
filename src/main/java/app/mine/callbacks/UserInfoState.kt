/*
 * Mavericks state holding the user-info rows, starting from an empty list.
 */
package app.mine.callbacks

import com.airbnb.mvrx.MavericksState

data class UserInfoState(
    val list:List<UserInfoItem> = emptyList()
) : MavericksState {

}
