package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** View binding of layout/vip_member_detail_activity.xml: top bar, tabs and header list, the tip with its button. */
class VipMemberDetailActivityBinding private constructor(private val rootView: View) : ViewBinding {
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    val recyclerView: EpoxyRecyclerView = rootView.findViewById(R.id.recycler_view)
    val tipView: View = rootView.findViewById(R.id.tip_view)
    val ivExport: ImageView = rootView.findViewById(R.id.iv_export)
    val ivReport: ImageView = rootView.findViewById(R.id.iv_report)
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val btnConfirm: Button = rootView.findViewById(R.id.btn_confirm)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            VipMemberDetailActivityBinding(inflater.inflate(R.layout.vip_member_detail_activity, null, false))
    }
}

/** Binding of layout/bp_vip_detail_tab_item.xml: a tab's title and its selection mark; its binder fills them. */
class BpVipDetailTabItemBinding(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    val tvTab: TextView = root.findViewById(R.id.tv_tab)
    val vExportSelect: View = root.findViewById(R.id.v_export_select)
    override fun draw() {}
}

/** View binding of layout/vip_member_data_export_tip_activity.xml (the export tip and finish screens): top bar and the row list. */
class VipMemberDataExportTipActivityBinding private constructor(private val rootView: View) : ViewBinding {
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    val recyclerView: EpoxyRecyclerView = rootView.findViewById(R.id.recycler_view)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            VipMemberDataExportTipActivityBinding(inflater.inflate(R.layout.vip_member_data_export_tip_activity, null, false))
    }
}
