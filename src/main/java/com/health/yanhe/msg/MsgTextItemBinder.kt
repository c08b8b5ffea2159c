/*
 * Binds a text row by setting tvText to whatever AlarmNavigation.describe returns for the given
 * key, passing a lambda that calls the activity's textItemValue.
 */
package com.health.yanhe.msg

import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import databinding.MsgTextItemBinding
import app.epoxy.models.MineVipPhoneSpecOne
import navigation.AlarmNavigation

class MsgTextItemBinder(
    private val key: MineVipPhoneSpecOne,
    private val activity: MsgConfigHelperActivity
) : x0_2<u_2<j_2.a_2>, j_2.a_2> {

    override fun h(model: u_2<j_2.a_2>, holder: j_2.a_2, position: Int) {
        val binding = (holder.a as MsgTextItemBinding)
        binding.tvText.text = AlarmNavigation.describe(key) { activity.textItemValue() }
    }
}
