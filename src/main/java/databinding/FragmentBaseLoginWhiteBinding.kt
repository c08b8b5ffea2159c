/*
 * Finds the white login layout's top bar and list by id once, as the binding is built, and keeps
 * them as read-only properties on a SimpleDataBinding.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** Binding of layout/fragment_base_login_white.xml: a top bar over a list. */
class FragmentBaseLoginWhiteBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val titleBar: QMUITopBarLayout = root.findViewById(R.id.title_bar)
    val recyclerView: EpoxyRecyclerView = root.findViewById(R.id.recycler_view)
}
