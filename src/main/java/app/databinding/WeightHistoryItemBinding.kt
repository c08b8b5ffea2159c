/*
 * Fills a weight history row from two binding variables as they arrive. The record passed as bmi
 * sets the time, weight and BMI texts, and onDeleteClick sets the delete view's listener. Views
 * are looked up once, at construction.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhe.weight.controller.sdf
import com.health.yanhenew.databinding.SimpleDataBinding
import record.WeightRecord
import java.util.Date
import java.util.Locale

/** Binding of layout/weight_history_item.xml: a weight record's time, weight and BMI, and the delete button. */
class WeightHistoryItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val timeText: TextView = root.findViewById(R.id.tv_time)
    val weightText: TextView = root.findViewById(R.id.tv_weight)
    val bmiText: TextView = root.findViewById(R.id.tv_bmi)
    val deleteView: View = root.findViewById(R.id.tv_delete)

    override fun onVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        BR.bmi -> {
            val record = value as WeightRecord?
            timeText.text = record?.let { sdf.format(Date(it.timestamp * 1000)) } ?: ""
            weightText.text = record?.let { String.format(Locale.US, "%.1f%s", it.weight, root.context.getString(R.string.unit_kg)) } ?: ""
            bmiText.text = record?.let { "BMI " + String.format(Locale.US, "%.1f", it.bmi) } ?: ""
            true
        }
        BR.onDeleteClick -> {
            // A null value removes the listener.
            deleteView.setOnClickListener(value as View.OnClickListener?)
            true
        }
        else -> false
    }
}
