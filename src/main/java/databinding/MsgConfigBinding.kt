/*
 * Kotlin view binding for the message settings screen. inflate builds the layout detached, and the
 * constructor resolves the top bar and the Epoxy list by id once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** Binding of layout/msg_config.xml: the message settings screen's top bar over its list. */
class MsgConfigBinding private constructor(private val rootView: View) : ViewBinding {
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    val recyclerView: EpoxyRecyclerView = rootView.findViewById(R.id.recycler_view)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = MsgConfigBinding(inflater.inflate(R.layout.msg_config, null, false))
    }
}
