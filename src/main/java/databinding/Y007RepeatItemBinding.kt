package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/y007_repeat_item.xml: a choice's text and its picked mark. */
class Y007RepeatItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvContent: TextView = root.findViewById(R.id.tv_content)
    val icon: View = root.findViewById(R.id.icon)
}
