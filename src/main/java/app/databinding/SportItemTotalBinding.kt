/*
 * Finds the duration, heat and count texts by id once; onVariable accepts the list variable
 * without setting any view, so callers fill the three texts themselves.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/sport_item_total.xml: the sport list's total minutes, heat and count (filled after binding). */
class SportItemTotalBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val durationText: TextView = root.findViewById(R.id.duration_text)
    val heatText: TextView = root.findViewById(R.id.heat_text)
    val countText: TextView = root.findViewById(R.id.count_text)

    /**
     * Returns true only for BR.list; every other id returns false.
     */
    override fun onVariable(variableId: Int, value: Any?): Boolean = variableId == BR.list
}
