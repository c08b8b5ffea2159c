/*
 * Binds a password field and its show/hide box. A pwd variable sets the field's text through
 * setTextKeepingCursor, while an item variable is accepted and ignored.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R

/** Binding of layout/login_password_edit_item.xml: a password field with a show/hide box. */
class LoginPasswordEditItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val etPassword: EditText = root.findViewById(R.id.et_password)
    val cbShowPwd: CheckBox = root.findViewById(R.id.cb_show_pwd)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        // Returns true for item without using it, and false for any other id.
        if (variableId != BR.pwd) return variableId == BR.item
        setTextKeepingCursor(etPassword, value as String?)
        return true
    }
}
