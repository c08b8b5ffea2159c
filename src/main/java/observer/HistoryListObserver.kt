package observer

import android.view.View
import androidx.lifecycle.Observer
import com.health.yanhe.weight.WeightHistoryActivity
import record.WeightRecord

/**
 * Renders a history screen's list whenever it changes: the rows through the screen's controller,
 * the empty view while there are none. kind names the history it serves (7: weight).
 */
class HistoryListObserver(private val activity: WeightHistoryActivity, private val kind: Int) :
    Observer<List<WeightRecord>> {
    override fun onChanged(value: List<WeightRecord>) {
        activity.controller.setData(value)
        activity.viewBinding.llEmpty.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
    }
}
