/*
 * Fills the phone login row from a LoginInfo: the country code goes into the area label, the
 * number goes into the field through setTextKeepingCursor, and the clear button shows only while a
 * number is present.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginInfo

/** Binding of layout/login_phone_edit_item.xml: the area code, the phone number and a clear button. */
class LoginPhoneEditItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvAreaCode: TextView = root.findViewById(R.id.tv_area_code)
    val etPhone: EditText = root.findViewById(R.id.et_phone)
    val ivDel: ImageView = root.findViewById(R.id.iv_del)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.item) return false
        // A null LoginInfo still counts as handled but leaves the row unchanged.
        val info = value as LoginInfo? ?: return true
        tvAreaCode.text = info.countryCode
        setTextKeepingCursor(etPhone, info.phone)
        // Example: a phone of "" hides the clear button with GONE, which also frees its space; "1"
        // shows it.
        ivDel.visibility = if (info.phone.isEmpty()) View.GONE else View.VISIBLE
        return true
    }
}
