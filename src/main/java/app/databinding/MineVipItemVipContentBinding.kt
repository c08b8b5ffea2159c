/*
 * Fills one VIP right's icon, title and subtitle from a VipContent bound as item; the content text
 * view is exposed for callers.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import com.health.yanhe.doctornew.BR
import vip.VipContent

/** Binding of layout/mine_vip_item_vip_content.xml: one VIP right (variable item) and what of it is used. */
class MineVipItemVipContentBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvSubTitle: TextView = root.findViewById(R.id.tv_sub_title)
    val tvContent: TextView = root.findViewById(R.id.tv_content)

    /**
     * Written as an expression: each branch yields the Boolean result, true for handled ids and
     * false otherwise.
     */
    override fun onVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        BR.item -> {
            (value as VipContent?)?.let {
                // icon is a drawable resource id.
                ivIcon.setImageResource(it.icon)
                tvTitle.text = it.title
                tvSubTitle.text = it.subTitle
            }
            true
        }
        BR.itemState -> true
        else -> false
    }
}
