/*
 * Inflates the health setting layout and holds its top bar and Epoxy list, looked up once at
 * construction so callers reuse the same references.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** View binding of layout/activity_health_setting.xml: the top bar and the card rows. */
class ActivityHealthSettingBinding private constructor(private val rootView: View) : ViewBinding {
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    val recyclerView: EpoxyRecyclerView = rootView.findViewById(R.id.recycler_view)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityHealthSettingBinding(inflater.inflate(R.layout.activity_health_setting, null, false))
    }
}
