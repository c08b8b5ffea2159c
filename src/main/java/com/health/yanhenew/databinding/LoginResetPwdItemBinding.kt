/*
 * Binding of the forgot-password link, found once from the root; it has no variables, so
 * setVariable always answers false.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/login_reset_pwd_item.xml: the "forgot password" link. */
class LoginResetPwdItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvResetPwd: TextView = root.findViewById(R.id.tv_reset_pwd)
}
