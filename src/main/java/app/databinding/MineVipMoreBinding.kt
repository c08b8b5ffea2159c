package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/mine_vip_more.xml: the rights title and its "more" link. */
class MineVipMoreBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvMore: TextView = root.findViewById(R.id.tv_more)
}
