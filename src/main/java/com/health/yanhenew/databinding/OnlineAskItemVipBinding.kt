/*
 * Fills one VIP service row from a VipContent: icon, title, subtitle and price, each written
 * straight to its view with no formatting.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import vip.VipContent

/** Binding of layout/online_ask_item_vip.xml: a service's icon, title, line and list price. */
class OnlineAskItemVipBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvSubTitle: TextView = root.findViewById(R.id.tv_sub_title)
    val tvNumber: TextView = root.findViewById(R.id.tv_number)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.item) return false
        // A null content keeps the row's old values but reports the variable as handled, so
        // setVariable returns true.
        val content = value as VipContent? ?: return true
        // icon is passed to setImageResource, so it has to be a drawable resource id.
        ivIcon.setImageResource(content.icon)
        tvTitle.text = content.title
        tvSubTitle.text = content.subTitle
        tvNumber.text = content.price
        return true
    }
}
