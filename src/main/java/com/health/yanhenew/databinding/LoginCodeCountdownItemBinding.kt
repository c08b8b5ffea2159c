package com.health.yanhenew.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/login_code_countdown_item.xml: "send again", with the seconds left. */
class LoginCodeCountdownItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvCodeRetry: TextView = root.findViewById(R.id.tv_code_retry)
}
