package com.health.yanhenew.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/login_account_edit_item.xml: an account (email) field with a clear button. */
class LoginAccountEditItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val etPhone: EditText = root.findViewById(R.id.et_phone)
    val ivDel: ImageView = root.findViewById(R.id.iv_del)
}
