/*
 * Binds a new-password row: pwd fills the field through setTextKeepingCursor, hint sets its hint,
 * and item is accepted without effect. llPassword and the show/hide box are left for the caller.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R

/** Binding of layout/login_set_password_edit_item.xml: a new password (or its repeat) with a hint. */
class LoginSetPasswordEditItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val llPassword: LinearLayout = root.findViewById(R.id.ll_password)
    val etPassword: EditText = root.findViewById(R.id.et_password)
    val cbShowPwd: CheckBox = root.findViewById(R.id.cb_show_pwd)

    override fun onVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        BR.pwd -> { setTextKeepingCursor(etPassword, value as String?); true }
        // A null hint clears the field's hint; a value other than a String throws on the cast.
        BR.hint -> { etPassword.hint = value as String?; true }
        else -> variableId == BR.item
    }
}
