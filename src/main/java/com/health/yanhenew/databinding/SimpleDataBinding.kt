package com.health.yanhenew.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Base of the login layouts' bindings (what the data-binding compiler would generate): the views
 * are looked up once, and a variable set through [setVariable] goes to [onVariable].
 */
abstract class SimpleDataBinding(component: DataBindingComponent?, root: View) :
    ViewDataBinding(component, root, 0) {

    init {
        root.tag = null
        setRootTag(root)
    }

    /** Applies a variable; false when the layout has no such variable. */
    protected open fun onVariable(variableId: Int, value: Any?): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = onVariable(variableId, value)

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
