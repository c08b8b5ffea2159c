/*
 * Inflates the pairing layout and looks up each view by id once, when the binding is built, so
 * callers read them as plain fields that are public to Java too.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** View binding of layout/connect_pair_activity.xml: the pairing steps, then retry / guide on failure or done on success. */
class ConnectPairActivityBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup's result is stored in a non-null Kotlin type, so a layout without one of these
     * ids fails while the binding is built rather than when the view is used later.
     */
    @JvmField val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    @JvmField val recyclerView: EpoxyRecyclerView = rootView.findViewById(R.id.recycler_view)
    @JvmField val clIng: TextView = rootView.findViewById(R.id.cl_ing)
    @JvmField val clFail: View = rootView.findViewById(R.id.cl_fail)
    @JvmField val btnRetry: Button = rootView.findViewById(R.id.btn_retry)
    @JvmField val tvGuide: TextView = rootView.findViewById(R.id.tv_guide)
    @JvmField val clSuccess: Button = rootView.findViewById(R.id.cl_success)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with a null parent and attachToRoot false, so the root is attached to nothing;
         * the caller must put getRoot() on screen itself, for example through setContentView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ConnectPairActivityBinding =
            ConnectPairActivityBinding(inflater.inflate(R.layout.connect_pair_activity, null, false))
    }
}
