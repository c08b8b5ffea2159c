/*
 * Reducer for the user-info list: returns a new UserInfoState where head-type items take the given
 * URL and all other items are copied unchanged.
 */
package com.health.yanhe.mine

import app.mine.callbacks.UserInfoState

internal class HeadUrlUpdate(private val url: String) : (UserInfoState) -> UserInfoState {
    private val type = UserItemType.head

    override fun invoke(state: UserInfoState): UserInfoState {
        return state.copy(
            list = state.list.map {
                if (it.type == type)
                    it.copy(headUrl = url)
                else it.copy()
            }
        )
    }
}
