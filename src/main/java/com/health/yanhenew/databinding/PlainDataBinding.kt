package com.health.yanhenew.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of a data-binding layout with no variables, whatever its root view. */
class PlainDataBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root)
