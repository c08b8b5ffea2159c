/*
 * Finds the login screen's views by id and updates two of them as soon as a property is set, not
 * in a rebind pass. Setting info updates the agreement check, and setting icon replaces the switch
 * image.
 */
package databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginInfo
import com.health.yanhenew.databinding.SimpleDataBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Binding of layout/fragment_base_login.xml: top bar, the form list, the agreement box, the
 * "forgot password" link and the other ways to log in (WeChat, and [icon] to switch phone/email).
 */
class FragmentBaseLoginBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val titleBar: QMUITopBarLayout = root.findViewById(R.id.title_bar)
    val recyclerView: EpoxyRecyclerView = root.findViewById(R.id.recycler_view)
    val agreementLayout: LinearLayout = root.findViewById(R.id.agreement_layout)
    val ivCheck: ImageView = root.findViewById(R.id.iv_check)
    val tvAgreement: TextView = root.findViewById(R.id.tv_agreement)
    val tvResetPwd: TextView = root.findViewById(R.id.tv_reset_pwd)
    val thirdLayout: LinearLayout = root.findViewById(R.id.third_layout)
    val ivWechat: ImageView = root.findViewById(R.id.iv_wechat)
    val ivSwitch: ImageView = root.findViewById(R.id.iv_switch)

    /**
     * The check is selected only when info is non-null and its agreed value is true; a null info
     * clears it.
     */
    var info: LoginInfo? = null
        set(value) {
            field = value
            ivCheck.isSelected = value?.agreed == true
        }

    /**
     * A null icon clears the image, since setImageDrawable accepts null.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            ivSwitch.setImageDrawable(value)
        }
}
