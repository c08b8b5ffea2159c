/*
 * Binding of the main login button, found once from the root; it has no variables, so any
 * setVariable returns false.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/login_button_item.xml: the screen's main button. */
class LoginButtonItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvButton: TextView = root.findViewById(R.id.tv_button)
}
