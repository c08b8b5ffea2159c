/*
 * Fills one function card from three separate variables: title, dsp and icon each go to their own
 * view, so they can be set in any order or one at a time.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/device_function_itme1.xml: one function card (icon, title tvOne, description tvTwo). */
class DeviceFunctionItme1Binding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val clLeft: View = root.findViewById(R.id.cl_left)
    val ivLeft: ImageView = root.findViewById(R.id.iv_left)
    val tvOne: TextView = root.findViewById(R.id.tv_one)
    val tvTwo: TextView = root.findViewById(R.id.tv_two)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        // A null string clears its text and a null drawable clears the icon; an unknown id skips
        // the final return true and reports false.
        when (variableId) {
            BR.title -> tvOne.text = value as String?
            BR.dsp -> tvTwo.text = value as String?
            BR.icon -> ivLeft.setImageDrawable(value as Drawable?)
            else -> return false
        }
        return true
    }
}
