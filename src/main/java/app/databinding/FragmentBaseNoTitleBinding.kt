/*
 * Gives the fragment its container and list, each found by id once at construction; no variables
 * are bound.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/fragment_base_no_title.xml: a list filling the fragment. */
class FragmentBaseNoTitleBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val container: FrameLayout = root.findViewById(R.id.container)
    val recyclerView: EpoxyRecyclerView = root.findViewById(R.id.recycler_view)
}
