/*
 * Looks up the search screen's views once, when bind wraps a view tree that is already inflated;
 * nothing is inflated here. Each property has a non-null Kotlin type, so a missing id makes
 * construction throw a NullPointerException instead of leaving a null field.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.drake.statelayout.StateLayout
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** View binding of layout/activity_devices_search.xml: the Y001 / Y007 watch search list. */
class ActivityDevicesSearchBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val titleBar: QMUITopBarLayout = rootView.findViewById(R.id.title_bar)
    @JvmField val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar)
    @JvmField val state: StateLayout = rootView.findViewById(R.id.state)
    @JvmField val recyclerView: EpoxyRecyclerView = rootView.findViewById(R.id.recycler_view)
    @JvmField val tvResetTip: TextView = rootView.findViewById(R.id.tv_reset_tip)
    @JvmField val btnRefresh: Button = rootView.findViewById(R.id.btn_refresh)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java callers write ActivityDevicesSearchBinding.bind(view) without going
         * through Companion.
         */
        @JvmStatic
        fun bind(view: View): ActivityDevicesSearchBinding = ActivityDevicesSearchBinding(view)
    }
}
