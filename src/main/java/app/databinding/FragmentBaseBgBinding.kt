package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** Binding of layout/fragment_base_bg.xml: a top bar over a list, on a coloured ground. */
class FragmentBaseBgBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val titleBar: QMUITopBarLayout = root.findViewById(R.id.title_bar)
    val recyclerView: EpoxyRecyclerView = root.findViewById(R.id.recycler_view)
}
