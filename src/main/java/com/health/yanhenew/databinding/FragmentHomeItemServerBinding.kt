/*
 * Binding of the home services card: the family banner and three entry containers, all typed as
 * plain View and found once from the root. It takes no variables, so setVariable returns false for
 * each.
 */
package com.health.yanhenew.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/fragment_home_item_server.xml: the services tab's banner and entries. */
class FragmentHomeItemServerBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivFamilyBanner: View = root.findViewById(R.id.iv_family_banner)
    val clManger: View = root.findViewById(R.id.cl_manger)
    val clOnline: View = root.findViewById(R.id.cl_online)
    val clAi: View = root.findViewById(R.id.cl_ai)
}
