/*
 * Resolves the title bar, the state layout and the Epoxy list of one inflated view under root
 * once, when the binding is built, and keeps them in typed properties; a missing id or a view of
 * another type throws right then.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.airbnb.epoxy.EpoxyRecyclerView
import com.drake.statelayout.StateLayout
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** Binding of layout/fragment_base_state.xml: a title bar over a list inside a state layout. */
class FragmentBaseStateBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val titleBar: QMUITopBarLayout = root.findViewById(R.id.title_bar)
    val stateLayout: StateLayout = root.findViewById(R.id.state_layout)
    val recyclerView: EpoxyRecyclerView = root.findViewById(R.id.recycler_view)
}
