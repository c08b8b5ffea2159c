/*
 * Binding of a login screen's title and its close button, looked up once from the root; no
 * variables, so setVariable returns false.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/login_title_right_item.xml: a screen title with a close button. */
class LoginTitleRightItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val ivCloseLogin: ImageView = root.findViewById(R.id.iv_close_login)
}
