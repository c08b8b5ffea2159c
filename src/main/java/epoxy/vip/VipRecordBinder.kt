/*
 * Binds the header row of the VIP code screen: it hides the arrow, loads the head image with its
 * placeholder and sets the title from the model's item. Every type value reaches the single else
 * branch, so type does not change the result.
 */
package epoxy.vip

import android.view.View
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.bpvip.VipCodeRVActivity
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.BpVipHomeHeadLayoutBinding
import app.epoxy.models.BpVipHomeHeadLayoutBindingModel
import helpers.AlarmNavigation

class VipRecordBinder(
    private val activity: RxAppCompatActivity,
    private val type: Int
) : OnModelBoundListener<BpVipHomeHeadLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: BpVipHomeHeadLayoutBindingModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        // The user header of the VIP code screen (the order-history rows it also bound are bound by
        // VipBpRecordActivity itself now).
        when (type) {
            else -> {
                // The constructor accepts any RxAppCompatActivity, but this cast throws
                // ClassCastException unless the activity is a VipCodeRVActivity.
                activity as VipCodeRVActivity
                val b = holder.dataBinding as BpVipHomeHeadLayoutBinding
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
