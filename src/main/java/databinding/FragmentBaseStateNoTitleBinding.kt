/*
 * Performs the same lookup as the titled variant without the top bar: the state layout and the
 * Epoxy list are found under root once, at construction, and a missing or mistyped view throws
 * then.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.airbnb.epoxy.EpoxyRecyclerView
import com.drake.statelayout.StateLayout
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/fragment_base_state_no_title.xml: a list inside a state layout. */
class FragmentBaseStateNoTitleBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val stateLayout: StateLayout = root.findViewById(R.id.state_layout)
    val recyclerView: EpoxyRecyclerView = root.findViewById(R.id.recycler_view)
}
