/*
 * Binding of the home report card, holding the three picture views typed as plain View. It takes
 * no variables, so setVariable returns false for each.
 */
package com.health.yanhenew.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/fragment_home_item_report.xml: the three assessment pictures. */
class FragmentHomeItemReportBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivBp: View = root.findViewById(R.id.iv_bp)
    val ivXnxg: View = root.findViewById(R.id.iv_xnxg)
    val ivNz: View = root.findViewById(R.id.iv_nz)
}
