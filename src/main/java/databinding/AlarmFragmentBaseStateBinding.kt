/*
 * Holds the alarm list page's title bar, state layout, Epoxy list and floating add button, each
 * found from the given root when the binding is constructed.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.airbnb.epoxy.EpoxyRecyclerView
import com.drake.statelayout.StateLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** Binding of layout/alarm_fragment_base_state.xml: the alarm list with its add button. */
class AlarmFragmentBaseStateBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * Non-null types make construction throw if the root lacks any of these ids.
     */
    val titleBar: QMUITopBarLayout = root.findViewById(R.id.title_bar)
    val stateLayout: StateLayout = root.findViewById(R.id.state_layout)
    val recyclerView: EpoxyRecyclerView = root.findViewById(R.id.recycler_view)
    val fbButton: FloatingActionButton = root.findViewById(R.id.fb_button)
}
