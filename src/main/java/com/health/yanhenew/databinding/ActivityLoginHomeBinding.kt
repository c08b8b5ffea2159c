/*
 * Binding of the login home screen, holding its container frame and mask view; it declares no
 * variables, so every setVariable call answers false through the base class.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/activity_login_home.xml. */
class ActivityLoginHomeBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val flContainer: FrameLayout = root.findViewById(R.id.fl_container)
    val vMask: View = root.findViewById(R.id.v_mask)
}
