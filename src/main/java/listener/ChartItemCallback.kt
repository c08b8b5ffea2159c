package listener

import android.widget.TextView
import androidx.fragment.app.Fragment
import chart.HeatDataPoint
import com.health.yanhe.doctornew.R
import com.health.yanhe.step.adapter.RvItemBinder
import org.joda.time.DateTime

/**
 * The bar taps of the chart pages; target is the page. Kind 9, the calorie week page, shows the
 * tapped day's value in its value text; kind 8, the calorie year page, the tapped month's value and
 * month.
 */
class ChartItemCallback(private val target: Any, private val kind: Int) : RvItemBinder.Callback {
    override fun onItemSelected(point: HeatDataPoint) {
        when (kind) {
            9 -> (target as Fragment).requireView().findViewById<TextView>(R.id.tv_last_value).text = "${point.value}"
            8 -> {
                val view = (target as Fragment).requireView()
                view.findViewById<TextView>(R.id.tv_last_value).text = "${point.value}"
                view.findViewById<TextView>(R.id.tv_summary).text = DateTime(point.timestamp * 1000).toString("yyyy-MM")
            }
        }
    }
}
