/*
 * Looks up the pair button once, as the binding is built, and exposes it as a read-only property
 * on top of SimpleDataBinding.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/device_pair_item.xml: the pair tip's start button. */
class DevicePairItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val btnPair: Button = root.findViewById(R.id.btn_pair)
}
