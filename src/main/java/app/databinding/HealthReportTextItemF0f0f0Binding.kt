/*
 * Binds one string to the single text view when the item variable is set.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_text_item_f0f0f0.xml: a line of text on grey (variable item). */
class HealthReportTextItemF0f0f0Binding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvText: TextView = root.findViewById(R.id.tv_text)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        // Other ids return false without touching the view.
        if (variableId != BR.item) return false
        // A null value clears the text; a non-string value fails the cast.
        tvText.text = value as String?
        return true
    }
}
