package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/notification_tip_item.xml: the tip line over the notification switches. */
class NotificationTipItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tipText: TextView = root.findViewById(R.id.tip_text)
}
