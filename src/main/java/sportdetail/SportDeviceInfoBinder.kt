/*
 * Binds either a device info card or a duration and distance row, with the kind fixed by which
 * constructor built the instance. Each constructor sets type and fills exactly one of bean or
 * state, leaving the other null. h branches on type and uses the matching one with !!. The device
 * card maps the watch's device type ordinal to an image and a name string, while the other kind
 * reads the record from state and formats distance by the model's unit.
 */
package sportdetail

import androidx.databinding.ViewDataBinding
import app.databinding.SportItemDetailDeviceInfoBinding
import app.databinding.SportItemDetailTwoBinding
import app.epoxy.models.SportDeviceInfoModel
import app.epoxy.models.SportItemDetailTwoModel
import com.airbnb.epoxy.j_2.a_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.sport2.SportDetailActivity2
import com.health.yanhe.sport2.SportViewBean
import com.health.yanhe.sport2.SportViewModel
import kotlin.NoWhenBranchMatchedException

class SportDeviceInfoBinder : x0_2 {
    /**
     * 0 marks the device card built from a bean and 1 the stat row built from a state; h treats
     * any non-zero value as the stat row.
     */
    val type: Int

    /**
     * SportDeviceInfoModel
     */
    val bean: SportViewBean?

    /**
     * SportItemDetailTwoModel
     */
    val state: SportDetailState?
    val activity: SportDetailActivity2

    constructor(bean: SportViewBean, activity: SportDetailActivity2) {
        type = 0
        this.bean = bean
        this.state = null
        this.activity = activity
    }

    constructor(activity: SportDetailActivity2, state: SportDetailState) {
        type = 1
        this.activity = activity
        this.state = state
        this.bean = null
    }

    override fun h(
        model: u_2?,
        holder: Any?,
        position: Int
    ) {
        val binding: ViewDataBinding
        when (type) {
            0 -> {
                model as SportDeviceInfoModel
                // The holder must wrap a SportItemDetailDeviceInfoBinding or this cast throws;
                // device type ordinals above 3 throw NoWhenBranchMatchedException in both lookups
                // below.
                binding = (holder as a_2).a as SportItemDetailDeviceInfoBinding
                // by device type ordinal; the fourth type uses the first image and has no name
                binding.deviceImage.setBackgroundResource(when (YheDeviceManager.getDeviceType(bean!!.watchId).ordinal) {
                    0 ->  R.drawable.pic_bpdoctorpro
                    1 ->  R.drawable.pic_bpdoctormed
                    2 ->  R.drawable.pic_bpdoctorfit
                    3 ->  R.drawable.pic_bpdoctorpro
                    else -> throw NoWhenBranchMatchedException()
                })
                // getDeviceType is called a second time for the name, so the image and the name
                // match only while it returns the same type for the same watchId.
                binding.deviceName.text = when (YheDeviceManager.getDeviceType(bean!!.watchId).ordinal) {
                    0 -> activity.getString(R.string.device_name_y001)
                    1 -> activity.getString(R.string.device_name_y006)
                    2 -> activity.getString(R.string.device_name_y007)
                    3 -> ""
                    else -> throw NoWhenBranchMatchedException()
                }
                // The serial text is the watchId appended to a fixed prefix, so a watchId of 1234
                // becomes SN: 1234.
                binding.serialNumber.text = "SN: " + bean!!.watchId
            }
            else -> {
                model as SportItemDetailTwoModel
                binding = (holder as a_2).a as SportItemDetailTwoBinding
                // state is non-null only when the second constructor was used, and its info must
                // also be set, or one of these !! throws.
                val info = state!!.info
                binding.firstIcon.setBackgroundResource(R.drawable.icon_sporttime)
                binding.firstLabel.setText(activity.getString(R.string.FA0504))
                binding.firstValue.setText(activity.formatDuration(info!!.duration))
                binding.firstUnit.setText("")

                binding.secondIcon.setBackgroundResource(R.drawable.icon_distance)
                binding.secondLabel.setText(activity.getString(R.string.FA0505))

                // unit 0 picks metric distance formatting and any other value imperial, with the
                // formatter called once for the value and once for the unit.
                binding.secondValue.setText(if (model.unit == 0) SportViewModel.formatDistanceMetric(info!!.runningDistance).value else SportViewModel.formatDistanceImperial(info!!.runningDistance).value)
                binding.secondUnit.setText(if (model.unit == 0) SportViewModel.formatDistanceMetric(info!!.runningDistance).unit else SportViewModel.formatDistanceImperial(info!!.runningDistance).unit)
            }
        }
    }
}
