/*
 * Binding of a family member's one-day calories card, exposing the value, the date label inside
 * layoutDate, the day chart, the total and the base title. There is no onVariable, so every
 * setVariable call returns false.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.DataWeekView

/** Binding of layout/fragment_family_kcal_day.xml, a family member's calories of one day. */
class FragmentFamilyKcalDayBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvValue: TextView = root.findViewById(R.id.tv_value)
    val layoutDate = LayoutDate(root)
    val dayChart: DataWeekView = root.findViewById(R.id.day_chart)
    val tvTotal: TextView = root.findViewById(R.id.tv_total)
    val tvBaseTitle: TextView = root.findViewById(R.id.tv_base_title)

    class LayoutDate(root: View) {
        val tvDate: TextView = root.findViewById(R.id.tv_date)
    }
}
