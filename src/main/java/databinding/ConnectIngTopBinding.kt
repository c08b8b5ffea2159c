package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/connect_ing_top.xml: the pairing state card (title, progress or done mark, step text). */
class ConnectIngTopBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val connectView: ProgressBar = root.findViewById(R.id.connect_view)
    val ivState: ImageView = root.findViewById(R.id.iv_state)
    val titleView: TextView = root.findViewById(R.id.title_view)

    /** The state (variable 67) is shown by the screen's bind listener, which sets the texts and views. */
    override fun onVariable(variableId: Int, value: Any?): Boolean = variableId == 67
}
