/*
 * Keeps the icon and title views of a detail list heading and writes the title and icon variables
 * straight into them as each one is set.
 */
package databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_data_detal_list_title_item.xml: a detail list's icon and title. */
class HealthDataDetalListTitleItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)

    /**
     * Returns true for the two handled ids and false for any other. A value of the wrong type
     * makes the cast throw, while null clears the text or the image.
     */
    override fun onVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.title -> tvTitle.text = value as String?
            BR.icon -> ivIcon.setImageDrawable(value as Drawable?)
            else -> return false
        }
        return true
    }
}
