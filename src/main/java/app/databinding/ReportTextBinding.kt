package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhenew.databinding.SimpleDataBinding

/**
 * Binding of the report's text rows (what the data-binding compiler would generate for each): every
 * variable in [views] (BR id to view id) sets its TextView's text; a report row (PrData) shows its
 * title.
 */
open class ReportTextBinding(component: DataBindingComponent?, root: View, private val views: Map<Int, Int>) :
    SimpleDataBinding(component, root) {

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        val view = views[variableId]?.let { root.findViewById<TextView>(it) } ?: return false
        view.text = if (value is report.PrData) value.title else value?.toString()
        return true
    }
}
