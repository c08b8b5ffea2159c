/*
 * Holds the pull-to-refresh container, the card list and the report tip text, each found by id
 * once when the binding is built.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.airbnb.epoxy.EpoxyRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/fragment_base_home_health.xml: the health tab's card grid under its pull to refresh. */
class FragmentBaseHomeHealthBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    @JvmField
    val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField
    val recyclerView: EpoxyRecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField
    val reportTip: TextView = root.findViewById(R.id.report_tip)
}
