/*
 * The private constructor takes the inflated root and resolves the top bar and list as properties.
 * inflate in the companion is marked JvmStatic, so Java calls it on the class, and it is the only
 * way to build one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** View binding of layout/activity_health_report_ask.xml: the questionnaire screens' top bar and list. */
class ActivityHealthReportAskBinding private constructor(private val rootView: View) : ViewBinding {
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    val recyclerView: EpoxyRecyclerView = rootView.findViewById(R.id.recycler_view)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityHealthReportAskBinding(inflater.inflate(R.layout.activity_health_report_ask, null, false))
    }
}
