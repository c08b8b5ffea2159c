/*
 * Inflates the feedback history screen with no parent and hands back its title bar, refresh layout
 * and Epoxy list for the screen to drive.
 */
package com.health.yanhenew.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** View binding of layout/feedback_history_activity_layout.xml: title bar over a pull-to-refresh list. */
class FeedbackHistoryActivityLayoutBinding private constructor(private val rootView: View) : ViewBinding {
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    val refreshLayout: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)
    val recyclerView: EpoxyRecyclerView = rootView.findViewById(R.id.recycler_view)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * No parent is passed, so the caller must attach getRoot() itself, for example as the
         * activity's content view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FeedbackHistoryActivityLayoutBinding =
            FeedbackHistoryActivityLayoutBinding(inflater.inflate(R.layout.feedback_history_activity_layout, null, false))
    }
}
