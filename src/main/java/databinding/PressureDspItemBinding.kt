/*
 * Row binding for a pressure range that looks up the name, level and divider views and answers
 * only the showLine variable.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/pressure_dsp_item.xml: a range (nameView) with its level (levelView); showLine shows the divider. */
class PressureDspItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val nameView: TextView = root.findViewById(R.id.tv_name)
    val levelView: TextView = root.findViewById(R.id.tv_level)
    val line: View = root.findViewById(R.id.v_line)

    /**
     * Only a value equal to true shows the line. False, null or a non-Boolean value sets it to
     * GONE, and any other variable id returns false.
     */
    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != com.health.yanhe.doctornew.BR.showLine) return false
        line.visibility = if (value == true) View.VISIBLE else View.GONE
        return true
    }
}
