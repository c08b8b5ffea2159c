package com.health.yanhenew.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/login_title_item.xml: a title with a tip under it. */
class LoginTitleItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvTip: TextView = root.findViewById(R.id.tv_tip)
}
