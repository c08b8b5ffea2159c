/*
 * View binding for the weight screen. inflate builds the layout without a parent, and the
 * constructor finds the top bar and wraps three included sub-layouts in bindings of their own: one
 * for the weight content and two for the share blocks. The two share bindings are anonymous
 * subclasses whose binding hooks do nothing, so no variable or rebind reaches them.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.WeightDetailBinding
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * View binding of layout/weight_activity_layout.xml, the weight screen: the top bar, the content
 * ([BmiLayoutBinding]) and the two share blocks, hidden until a share shows them.
 */
class WeightActivityLayoutBinding private constructor(private val rootView: View) : ViewBinding {
    val topbar: QMUITopBarLayout = rootView.findViewById(R.id.topbar)
    val weightContent = WeightDetailBinding(null, rootView.findViewById(R.id.weight_content))
    /**
     * Each overridden hook is a no-op: setVariable returns false for every id, hasPendingBindings
     * is always false and executeBindings writes nothing. The null component means no
     * DataBindingComponent is supplied.
     */
    val shareContent: ShareContentBinding = object : ShareContentBinding(null, rootView.findViewById(R.id.share_content)) {
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
    }
    val shareApp: ShareAppBinding2 = object : ShareAppBinding2(null, rootView.findViewById(R.id.share_app)) {
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            WeightActivityLayoutBinding(inflater.inflate(R.layout.weight_activity_layout, null, false))
    }
}
