/*
 * View binding for the chat history screen: the private constructor lets only inflate create it,
 * and the five views are found once as the properties are initialised.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** View binding of layout/feed_chat_history_activity.xml: title bar, the conversation, and the box to send a message. */
class FeedChatHistoryBinding private constructor(private val rootView: View) : ViewBinding {
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    val refreshLayout: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)
    val recyclerView: EpoxyRecyclerView = rootView.findViewById(R.id.recycler_view)
    val etContent: EditText = rootView.findViewById(R.id.et_content)
    val tvSend: TextView = rootView.findViewById(R.id.tv_send)

    /**
     * Returns the inflated view, which has no parent until the caller adds it.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FeedChatHistoryBinding =
            FeedChatHistoryBinding(inflater.inflate(R.layout.feed_chat_history_activity, null, false))
    }
}
