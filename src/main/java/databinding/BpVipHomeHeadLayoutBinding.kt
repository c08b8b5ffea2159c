package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/bp_vip_home_head_layout.xml: the account's head image and name; its binder fills them. */
class BpVipHomeHeadLayoutBinding(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    val ivHead: ImageView = root.findViewById(R.id.iv_head)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val ivArrow: ImageView = root.findViewById(R.id.iv_arrow)
    override fun draw() {}
}
