/*
 * Exposes the FAQ and agreement rows, found once by id under the inflated root, so callers can
 * attach their own click handling. This binding sets nothing itself.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/mine_vip_help.xml: the FAQ and agreement links. */
class MineVipHelpBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val clFaq: ConstraintLayout = root.findViewById(R.id.cl_faq)
    val clPrivate: ConstraintLayout = root.findViewById(R.id.cl_private)
}
