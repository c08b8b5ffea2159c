/*
 * Binding of the verification code field, reachable under two names.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/login_code_item.xml: the verification code field. */
class LoginCodeItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val etSmsCode: EditText = root.findViewById(R.id.et_sms_code)
    /**
     * Not a separate view: the getter returns the same EditText as etSmsCode, so text set through
     * either name shows on both.
     */
    val editCode: EditText get() = etSmsCode
}
