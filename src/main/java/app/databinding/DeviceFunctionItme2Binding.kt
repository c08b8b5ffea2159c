/*
 * Applies the single-card scheme twice: six variables, three per card, each writing to exactly one
 * view of the left or the right card. clLeft and clRight are exposed but not changed here.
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

/** Binding of layout/device_function_itme2.xml: two function cards (titles tvTwo / tvFour, descriptions tvOne / tvThree). */
class DeviceFunctionItme2Binding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val clLeft: View = root.findViewById(R.id.cl_left)
    val clRight: View = root.findViewById(R.id.cl_right)
    val ivLeft: ImageView = root.findViewById(R.id.iv_left)
    val ivRight: ImageView = root.findViewById(R.id.iv_right)
    val tvOne: TextView = root.findViewById(R.id.tv_one)
    val tvTwo: TextView = root.findViewById(R.id.tv_two)
    val tvThree: TextView = root.findViewById(R.id.tv_three)
    val tvFour: TextView = root.findViewById(R.id.tv_four)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // The first title goes to tvTwo and the first description to tvOne, so tvOne holds the
            // description, not the title.
            BR.firstTitle -> tvTwo.text = value as String?
            BR.firstDesc -> tvOne.text = value as String?
            BR.firstIcon -> ivLeft.setImageDrawable(value as Drawable?)
            // Second-card variables touch only the right-hand views; setting them leaves the first
            // card as it was.
            BR.secondTitle -> tvFour.text = value as String?
            BR.secondDesc -> tvThree.text = value as String?
            BR.secondIcon -> ivRight.setImageDrawable(value as Drawable?)
            else -> return false
        }
        // Reached for each of the six ids; a null string or drawable clears its view.
        return true
    }
}
