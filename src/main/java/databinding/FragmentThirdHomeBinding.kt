/*
 * Resolves the services tab's title bar, swipe-to-refresh container and Epoxy list under root
 * once, at construction; a missing id or a view of another type throws while the binding is built.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** Binding of layout/fragment_third_home.xml: the services tab's title bar over its list. */
class FragmentThirdHomeBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val titleBar: QMUITopBarLayout = root.findViewById(R.id.title_bar)
    val refreshLayout: SwipeRefreshLayout = root.findViewById(R.id.refresh_layout)
    val recyclerView: EpoxyRecyclerView = root.findViewById(R.id.recycler_view)
}
