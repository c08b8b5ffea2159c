/*
 * Builds the export kind chooser's view binding from the tip screen's layout. inflate creates the
 * root with no parent, and the private constructor's property initializers look up the top bar and
 * list in it once. The JvmStatic companion function lets Java call inflate on the class directly.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** View binding of the export kind chooser (layout/vip_member_data_export_tip_activity.xml, as the tip screen): top bar and rows. */
class VipMemberDataExportSwitchActivityBinding private constructor(private val rootView: View) : ViewBinding {
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    val recyclerView: EpoxyRecyclerView = rootView.findViewById(R.id.recycler_view)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            VipMemberDataExportSwitchActivityBinding(inflater.inflate(R.layout.vip_member_data_export_tip_activity, null, false))
    }
}
