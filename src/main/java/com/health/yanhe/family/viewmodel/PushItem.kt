/*
 * Turns a numeric id into a localized title and formats the account string for display. The
 * subtitle is the same for every id.
 */
package com.health.yanhe.family.viewmodel

import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import util.accountDisplayText
import util.accountShortText

data class PushItem(val id:Int = 0, val account:String = ""){
    /**
     * Ids 0, 1 and 2 each map to their own string resource, and any other id yields an empty
     * title.
     */
    fun getTitle(): String {
        return when (id) {
            0 -> App.context.getString(R.string.FA0025)
            1 -> App.context.getString(R.string.FA0027)
            2 -> App.context.getString(R.string.FA0029)
            else -> ""
        }
    }

    fun getSubTitle():String{
        return App.context.getString(R.string.FA0026)
    }

    /**
     * Id 0 shows the raw account, 1 its display text and 2 its short text. Any other id shows
     * nothing.
     */
    fun getAccountText():String{
        return when(id){
            0->
                {
                    account
                }
            1->{
                accountDisplayText(account)
            }
            2->{
                accountShortText(account)
            }
            else ->""
        }

    }

}
