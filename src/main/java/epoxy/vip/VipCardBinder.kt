/*
 * Fills the VIP top card with the head image, name and VIP tag. From the first entry of
 * data.records it also sets an expiry text and the positions of the now and expire markers. The
 * record's et is compared with the current time, and the sign of the remaining time picks the text
 * resource and which guideline (gl_0, gl_1 or gl_2) each marker is pinned to. When records is
 * empty, only the head, name and tag are set.
 */
package epoxy.vip

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.bpvip.VipBpRecordActivity
import com.health.yanhe.doctornew.R
import databinding.VipOrderTopCardBinding
import app.epoxy.models.VipTopCardModel
import helpers.AlarmNavigation
import vipdata.VipCardData

class VipCardBinder(private val activity: VipBpRecordActivity, private val data: VipCardData) :
    x0_2 {
    override fun h(model: u_2, holder: Any, position: Int) {
        model as VipTopCardModel
        val b = (holder as j_2.a_2).a as VipOrderTopCardBinding
        val item = model.item
        AlarmNavigation.loadHeadImage(
            activity,
            item.headUrl,
            item.headFallback,
            b.ivHead
        )
        b.tvName.text = item.name
        if (item.isVip) {
            b.ivVipTag.visibility = View.VISIBLE
            b.clVipTag.visibility = View.GONE
            // Level 1 shows pic_vip_normal; any other level, 0 included, shows pic_vip_gold.
            if (item.level == 1) {
                b.ivVipTag.setBackgroundResource(R.drawable.pic_vip_normal)
            } else {
                b.ivVipTag.setBackgroundResource(R.drawable.pic_vip_gold)
            }
        } else {
            b.ivVipTag.visibility = View.GONE
            b.clVipTag.visibility = View.VISIBLE
        }
        val bean = data.records.firstOrNull()
        bean?.apply {
            // et is multiplied by 1000 to match System.currentTimeMillis, so et = 5 becomes 5000.
            val endTime = et * 1000L
            val lpNow = b.tvNow.layoutParams as ConstraintLayout.LayoutParams
            val lpExpire = b.vExpire.layoutParams as ConstraintLayout.LayoutParams
            val diff = endTime - System.currentTimeMillis()
            // The "now" and "expire" markers are pinned to guidelines depending on the remaining time
            if (diff > 0L) {
                b.tvVipInfo.text =
                    activity.vipEndTimeFormat.format(endTime) + "\n" + activity.getString(
                        if (source == 4 || source == 5) {
                            R.string.FA0996
                        } else {
                            R.string.FA1030
                        }
                    )
                // A positive diff no greater than activity.validityMillis moves now to gl_1, and a
                // larger one puts it on gl_0; expire stays on gl_2 either way.
                if (diff <= activity.validityMillis) {
                    lpNow.u = R.id.gl_1
                    lpNow.t = R.id.gl_1
                } else {
                    lpNow.u = R.id.gl_0
                    lpNow.t = R.id.gl_0
                }
                lpExpire.u = R.id.gl_2
                lpExpire.t = R.id.gl_2
            }else if (diff < 0L){
                b.tvVipInfo.text =
                    activity.vipEndTimeFormat.format(endTime) + "\n" + activity.getString(
                        R.string.FA1029
                    )
                lpExpire.u = R.id.gl_0
                lpExpire.t = R.id.gl_0

                lpNow.u = R.id.gl_2
                lpNow.t = R.id.gl_2
            }else {
                b.tvVipInfo.text =
                    activity.vipEndTimeFormat.format(endTime) + "\n" + activity.getString(
                        if (source == 4 || source == 5) {
                            R.string.FA0996
                        } else {
                            R.string.FA1030
                        }
                    )
                lpExpire.u = R.id.gl_2
                lpExpire.t = R.id.gl_2
                lpNow.u = R.id.gl_2
                lpNow.t = R.id.gl_2
            }
            // Reassigning the params makes the view request a new layout; changing the fields
            // alone would not move the markers.
            b.tvNow.layoutParams = lpNow
            b.vExpire.layoutParams = lpExpire
            b.tvNow.visibility = View.VISIBLE
            b.vExpire.visibility = View.VISIBLE
            b.tvVipInfo.visibility = View.VISIBLE
        }

    }
}
