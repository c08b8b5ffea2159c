/*
 * Bindings for the VIP member center: a view binding for the screen's top bar, list and confirm
 * button, and three row bindings built on FeedbackRowBinding. The header row stores its state and
 * calls changed, and its draw writes that state into the two texts. The divider and service rows
 * draw nothing, leaving their views to the caller.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import vipstate.VipCenterState

/** View binding of layout/vip_member_center_activity.xml: top bar, the center's rows and the code button. */
class VipMemberCenterActivityBinding private constructor(private val rootView: View) : ViewBinding {
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    val recyclerView: EpoxyRecyclerView = rootView.findViewById(R.id.recycler_view)
    val btnConfirm: Button = rootView.findViewById(R.id.btn_confirm)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            VipMemberCenterActivityBinding(inflater.inflate(R.layout.vip_member_center_activity, null, false))
    }
}

/** Binding of layout/vip_center_header.xml (variable state): the account's name and VIP status. */
class VipCenterHeaderBinding(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    val tvName: TextView = root.findViewById(R.id.tv_name)
    val tvVip: TextView = root.findViewById(R.id.tv_vip)
    /**
     * Kept between setVariable and draw so that draw can run later. It is null until a state is
     * set.
     */
    private var state: VipCenterState? = null

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any id but BR.state returns false without touching state. A value of another type throws
        // ClassCastException, while null is accepted and clears the state.
        if (variableId != BR.state) return false
        state = value as VipCenterState?
        changed()
        return true
    }

    override fun draw() {
        // A null state shows an empty name and the not-member text. hasVip is compared with true,
        // so a null state also reads as not a member, while a state with hasVip true shows
        // bpvip_center_member.
        tvName.text = state?.name ?: ""
        tvVip.setText(if (state?.hasVip == true) R.string.bpvip_center_member else R.string.bpvip_center_not_member)
    }
}

/** Binding of layout/vip_center_divider.xml, a blank band without variables. */
class VipCenterDividerBinding(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    override fun draw() {}
}

/** Binding of layout/vip_center_service_item.xml: the two services and the support text. */
class VipCenterServiceItemBinding(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    val layoutPlan: View = root.findViewById(R.id.layout_plan)
    val layoutUsage: View = root.findViewById(R.id.layout_usage)
    val tvSupport: TextView = root.findViewById(R.id.tv_support)
    override fun draw() {}
}
