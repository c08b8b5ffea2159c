package epoxy.vip

import android.view.View
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.bpvip.VipBpRecordActivity
import com.health.yanhe.bpvip.VipCodeRVActivity
import com.health.yanhe.doctornew.R
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.BpVipHomeHeadLayoutBinding
import databinding.BpVipOrderHistoryItemBinding
import app.epoxy.models.BpVipHomeHeadLayoutBindingModel
import app.epoxy.models.VipOrderHistoryItemModel
import helpers.AlarmNavigation

/**
 * Each cast below assumes the activity and model match this type. A mismatch throws
 * ClassCastException while binding.
 */
class VipRecordBinder(
    private val activity: RxAppCompatActivity,
    private val type: Int
) : x0_2 {
    override fun h(model: u_2, holder: Any, position: Int) {
        // type 0 binds an order history row, any other value binds the user header
        when (type) {
            0 -> {
                // The cast makes timeFormat reachable on activity.
                activity as VipBpRecordActivity
                model as VipOrderHistoryItemModel
                val binding = (holder as j_2.a_2).a as BpVipOrderHistoryItemBinding
                val order = model.item
                binding.tvVipName.text = order.vipName
                // st is scaled by 1000 before formatting, e.g. 1700000000 becomes 1700000000000.
                // The 1000L factor keeps the product a Long.
                binding.tvDate.text = activity.timeFormat.format(order.st * 1000L)
                binding.tvCode.text = order.code
                // The description and the unit below both switch on order.type. Keep the two
                // tables in step when a type is added.
                binding.tvDesc.text = when (order.type) {
                    1 -> activity.getString(R.string.FA1024, order.time.toString())
                    2 -> activity.getString(R.string.FA1023, order.time.toString())
                    3 -> activity.getString(R.string.FA1028, order.time.toString())
                    4 -> activity.getString(R.string.FA1027, order.time.toString())
                    5 -> activity.getString(R.string.FA1026)
                    6 -> activity.getString(R.string.FA1022, "" + order.time)
                    else -> "'"
                }
                // The amount always gets a leading plus, e.g. time 3 shows "+3".
                binding.tvPlus.text = "+${order.time}"
                binding.tvUnit.text = when (order.type) {
                    1 -> activity.getString(R.string.year)
                    2 -> activity.getString(R.string.FA0209)
                    3 -> activity.getString(R.string.day)
                    4 -> activity.getString(R.string.FA1020)
                    5 -> activity.getString(R.string.FA0209)
                    6 -> activity.getString(R.string.week)
                    else -> ""
                }
                binding.tvSource.text = activity.getString(order.sourceText)
            }
            else -> {
                activity as VipCodeRVActivity
                model as BpVipHomeHeadLayoutBindingModel
                val b = (holder as j_2.a_2).a as BpVipHomeHeadLayoutBinding
                // The arrow is always hidden in this header.
                b.ivArrow.visibility = View.GONE
                val item = model.item
                AlarmNavigation.loadHeadImage(
                    activity,
                    item.imageUrl,
                    item.placeholder,
                    b.ivHead
                )
                b.tvTitle.text = item.text
            }
        }


    }
}
