/*
 * Shows one string in the layout's tv_title view, which is found once when the binding is built;
 * title is the only variable it accepts.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/common_abtn.xml: a source line under a page (variable title). */
class CommonAbtnBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        // Any other variable id returns false and leaves the view alone; a null title empties the
        // text, and a non-String value fails the cast.
        if (variableId != BR.title) return false
        tvTitle.text = value as String?
        return true
    }
}
