/*
 * Only exposes the store row's views and takes no variables: three name texts, three dial images
 * and tvMore, all found once at construction and filled by other code.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/device_detail_watch_store_item.xml: three store dials (the bound listener fills them) and "more". */
class DeviceDetailWatchStoreItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvMore: TextView = root.findViewById(R.id.tv_more)
    val tvName0: TextView = root.findViewById(R.id.tv_name0)
    val tvName1: TextView = root.findViewById(R.id.tv_name1)
    val tvName2: TextView = root.findViewById(R.id.tv_name2)
    val ivWatch0: ImageView = root.findViewById(R.id.iv_watch0)
    val ivWatch1: ImageView = root.findViewById(R.id.iv_watch1)
    val ivWatch2: ImageView = root.findViewById(R.id.iv_watch2)
}
