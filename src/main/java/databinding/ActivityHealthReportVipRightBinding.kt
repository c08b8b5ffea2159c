/*
 * Wraps one inflated copy of the VIP right screen's layout and exposes its top bar, Epoxy list and
 * confirm text view, each found once when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** Binding of layout/activity_health_report_vip_right.xml: the report right's list and its join button. */
class ActivityHealthReportVipRightBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Declared non-null, so construction throws if the layout has no view with this id.
     */
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    val recyclerView: EpoxyRecyclerView = rootView.findViewById(R.id.recycler_view)
    val btnConfirm: TextView = rootView.findViewById(R.id.btn_confirm)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityHealthReportVipRightBinding(inflater.inflate(R.layout.activity_health_report_vip_right, null, false))
    }
}
