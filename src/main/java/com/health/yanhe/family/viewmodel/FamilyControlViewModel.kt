/*
 * Keeps the family alert settings: a warn config, two ranges and three push channels with their
 * contact text. The companion's initialState builds the starting state and fills the SMS and email
 * channels from the current user. updateEmail and updatePhone then copy new content into those
 * channels, so they expect those channels to be non-null.
 */
package com.health.yanhe.family.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.health.yanhe.module.bean.UserBean
import app.helper.ViewModelHolder

class FamilyControlViewModel(initialState: FamilyControlState) :
    MavericksViewModel<FamilyControlState>(initialState) {

    fun updateEmail(email: String){
        setState {
            // The !! throws a NullPointerException when emailPush is null, so the state must start
            // from initialState or another source that sets it.
            copy(emailPush = emailPush!!.copy(content = email))
        }
    }

    fun updatePhone(phone: String){
        setState {
            copy(smsPush = smsPush!!.copy(content = phone))
        }
    }

    fun updateWarnConfig(info: WarnConfig.SetInfo) {
        setState {
            copy(info = info)
        }
    }

    companion object:MavericksViewModelFactory<FamilyControlViewModel,FamilyControlState>{

        /**
         * Returning null makes Mavericks build the view model from its constructor, using the
         * state from initialState.
         */
        override fun create(viewModelContext: ViewModelContext, state: FamilyControlState): FamilyControlViewModel? {
            return null
        }
        val tag = "gw_TestViewModel"
        override fun initialState(viewModelContext: ViewModelContext): FamilyControlState {
            // Contact channels default to the logged-in user's mobile and email
            val user: UserBean.User? = ViewModelHolder.userLive?.value
            // With no user, or no mobile or email, the channel content starts as an empty string.
            val phone = user?.mobile ?: ""
            val email = user?.email ?: ""
            return FamilyControlState(
                bpRang = RangItem(0),
                hearRang = RangItem(1),
                appPush = PushItem(0),
                smsPush = PushItem(1,phone),
                emailPush = PushItem(2, email)
            )
        }
    }
}
