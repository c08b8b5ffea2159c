/*
 * Finds three ImageViews under root once, at construction, and writes nothing into them. Each
 * picture is set through its field, and a missing id throws while the binding is built.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_image_item.xml: three pictures under a piece of advice. */
class HealthReportImageItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivFirst: ImageView = root.findViewById(R.id.iv_first)
    val ivSecond: ImageView = root.findViewById(R.id.iv_second)
    val ivThird: ImageView = root.findViewById(R.id.iv_third)
}
