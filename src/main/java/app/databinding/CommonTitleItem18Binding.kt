/*
 * Puts the title string directly on the root view, which this layout must make a TextView; no
 * child lookup is done.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/common_title_item18.xml: a list section's title. */
class CommonTitleItem18Binding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    override fun onVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        // Title is the only id it consumes; a null string clears the text, and a root of any other
        // type fails the cast here.
        BR.title -> {
            (root as TextView).text = value as String?
            true
        }
        else -> false
    }
}
