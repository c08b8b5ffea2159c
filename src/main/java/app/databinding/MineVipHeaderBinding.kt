/*
 * Fills the member card's name, VIP time and avatar from a VipData bound as itemState. The VIP tag
 * and buy views are only looked up, for callers to use.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import com.health.yanhe.doctornew.BR
import vip.VipData

/** Binding of layout/mine_vip_header.xml: the member card (variable itemState: the user's VIP data). */
class MineVipHeaderBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvName: TextView = root.findViewById(R.id.tv_name)
    val tvVipTime: TextView = root.findViewById(R.id.tv_vip_time)
    val ivHead: ImageView = root.findViewById(R.id.iv_head)
    val ivVipTag: AppCompatImageView = root.findViewById(R.id.iv_vip_tag)
    val tvBuy: TextView = root.findViewById(R.id.tv_buy)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.itemState) return false
        // A null value is accepted but leaves the card as it was.
        val data = value as VipData? ?: return true
        tvName.text = data.name
        tvVipTime.text = data.vipTime
        // Set as a drawable, so if head is null the avatar is cleared.
        ivHead.setImageDrawable(data.head)
        return true
    }
}
