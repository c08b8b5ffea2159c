package com.health.yanhenew.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/login_user_private_item.xml: the user agreement and privacy policy line. */
class LoginUserPrivateItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvPrivate: TextView = root.findViewById(R.id.tv_private)
}
