package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/common_space.xml: a gap whose height (px) is the variable "space". */
class CommonSpaceBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.space) return false
        val params = root.layoutParams
        if (params != null) {
            params.height = value as Int
            root.layoutParams = params
        } else {
            root.minimumHeight = value as Int
        }
        return true
    }
}
