/*
 * Turns id 0 or 1 into localized labels for a range entry, and keeps a caller-supplied subtitle.
 */
package com.health.yanhe.family.viewmodel

import com.health.yanhe.App
import com.health.yanhe.doctornew.R

data class RangItem(
                    val id:Int = 0,
                    val subTitle:String = ""){

    fun getTitle(): String {
        return when (id) {
            0 -> App.context.getString(R.string.bp)
            1 -> App.context.getString(R.string.xinlv)
            else -> ""
        }
    }

    /**
     * Matches getTitle's ids: 0 pairs with bp and 1 with xinlv. Other ids give an empty string.
     */
    fun getValueTitle():String{
        return when(id){
            0-> App.context.getString(R.string.FA0087)
            1-> App.context.getString(R.string.FA0088)
            else ->""
        }
    }
}
