/*
 * Mavericks view model for the vip code screen. Each update copies the current TextModel and
 * replaces only the given fields, and null arguments overwrite the stored values.
 */
package com.health.yanhe.bpvip.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import state.TextModel

class VipCodeViewModel(initialState: TextModel) : MavericksViewModel<TextModel>(initialState) {

    fun updateCode(code: String?) {
        setState {
            copy(code = code)
        }
    }

    fun updateUserInfo(sex: String?, headUrl: String?, name: String?) {
        setState {
            copy(
                sex = sex, headUrl = headUrl, name = name
            )
        }
    }
}
