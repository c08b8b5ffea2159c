package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_bp_list_head.xml: the reading list's head with its explain button. */
class HealthReportBpListHeadBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val btnAsk: ImageView = root.findViewById(R.id.btn_ask)
}
