/*
 * Mavericks ViewModel for the user profile list. The factory builds a fixed list of six rows, and
 * the update methods rebuild that list with one row type changed.
 */
package com.health.yanhe.mine

import app.mine.callbacks.UserInfoItem
import app.mine.callbacks.UserInfoState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.health.yanhe.doctornew.R

class UserInfoViewModel(initialState: UserInfoState) : MavericksViewModel<UserInfoState>(initialState) {

    fun updateSubTitle(type: UserItemType, inputValue: String) {
        // Sets inputValue on each item of the given type and copies the rest. Example:
        // updateSubTitle(nick, "Amy") changes only the nickname row.
        setState { copy(list = list.map { if (it.type == type) it.copy(inputValue = inputValue) else it.copy() }) }
    }

    /**
     * The same pattern as updateSubTitle, with the logic held in the HeadUrlUpdate reducer.
     */
    fun updateHeadUrl(url: String) = setState(HeadUrlUpdate(url))

    companion object Factory : MavericksViewModelFactory<UserInfoViewModel, UserInfoState> {
        override fun initialState(viewModelContext: ViewModelContext): UserInfoState? {
            // Row order here is the display order. Only the last row, weight, turns off its
            // divider.
            val array = arrayOf(
                UserInfoItem(
                    UserItemType.head,
                    R.drawable.icon_headportrait,
                    R.string.profile_photo
                ),
                UserInfoItem(UserItemType.nick, R.drawable.icon_nickname, R.string.nick),
                UserInfoItem(UserItemType.sex, R.drawable.icon_gender_nor, R.string.sex),
                UserInfoItem(UserItemType.birthday, R.drawable.icon_born, R.string.birthday),
                UserInfoItem(UserItemType.height, R.drawable.icon_height, R.string.height),
                UserInfoItem(UserItemType.weight, R.drawable.icon_weight, R.string.weight, showDivider = false)
            )
            return UserInfoState(listOf(*array))
        }
    }
}
