/*
 * Each row view is looked up once, when the binding is built over an already inflated root. It is
 * kept in a field that Java callers read directly, and the base class receives the component and
 * the root.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** Binding of layout/activity_account_setting1.xml: the account rows (phone, password, e-mail, deletion). */
class AccountSettingBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * Each lookup is checked for null as it is assigned to a non-null property, so a layout
     * without one of these ids makes the constructor throw.
     */
    @JvmField val topBar: QMUITopBarLayout = root.findViewById(R.id.top_bar)
    @JvmField val firstItem: View = root.findViewById(R.id.first_item)
    @JvmField val secondItem: View = root.findViewById(R.id.second_item)
    @JvmField val thirdItem: View = root.findViewById(R.id.third_item)
    @JvmField val fourthItem: View = root.findViewById(R.id.fourth_item)
    @JvmField val tvMobile: TextView = root.findViewById(R.id.tv_mobile)
    @JvmField val tvEmail: TextView = root.findViewById(R.id.tv_email)
}
