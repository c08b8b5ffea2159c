package com.health.yanhenew.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/login_divider_item.xml: a line, nothing to bind. */
class LoginDividerItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root)
