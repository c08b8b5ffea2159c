package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import exportswitch.SwitchItem

/** Binding of layout/bp_vip_home_switch_title_layout.xml: a kind group's title and its select-all text (variables title, list). */
class BpVipHomeSwitchTitleLayoutBinding(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvSwtich: TextView = root.findViewById(R.id.tv_swtich)
    private var title: String? = null
    private var list: List<SwitchItem>? = null

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.title -> title = value as String?
            BR.list -> list = value as List<SwitchItem>?
            else -> return false
        }
        changed()
        return true
    }

    override fun draw() {
        tvTitle.text = title
        // "Select all" while a kind is not picked, else "Clear all".
        tvSwtich.setText(if (list.orEmpty().any { !it.selected }) R.string.FA0548 else R.string.FA0547)
    }
}
