package app.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import databinding.FeedbackRowBinding

/** Binding of layout/bp_vip_detail_top_layout.xml: the selected service's icon, texts and two buttons; its binder fills them. */
class VipDetailTopBinding(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvSubtitle: TextView = root.findViewById(R.id.tv_subtitle)
    val tvDesc: TextView = root.findViewById(R.id.tv_desc)
    val btnAdd: Button = root.findViewById(R.id.btn_add)
    val btnReport: Button = root.findViewById(R.id.btn_report)
    override fun draw() {}
}

/** Binding of layout/vip_export_time_item.xml: a time range's title and its choice mark. */
class VipExportTimeItemBinding(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val ivChoose: ImageView = root.findViewById(R.id.iv_choose)
    var title: String? = null
        set(value) { field = value; changed() }
    override fun draw() { tvTitle.text = title }
}

