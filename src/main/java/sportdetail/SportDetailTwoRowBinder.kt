/*
 * Fills one of three two-column stat rows for a sport record, chosen by the between value given at
 * construction. In every branch, h casts the holder to a_2 and its a binding to
 * SportItemDetailTwoBinding. It then writes icons, labels and formatted numbers from state.info,
 * which must be non-null. Speed and pace follow the unit carried by the model, while the other
 * rows show raw numbers with fixed unit strings.
 */
package sportdetail

import androidx.databinding.ViewDataBinding
import app.databinding.SportItemDetailTwoBinding
import app.epoxy.models.SportItemDetailTwoModel
import com.airbnb.epoxy.j_2.a_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.doctornew.R
import com.health.yanhe.sport2.SportDetailActivity2
import com.health.yanhe.sport2.SportViewModel

/**
 * Each row needs its own instance, because between and state cannot change after construction.
 */
class SportDetailTwoRowBinder(activity: SportDetailActivity2, state: SportDetailState, between: Int) :
    x0_2 {
    val activity: SportDetailActivity2
    val between: Int
    val state: SportDetailState
    override fun h(
        model: u_2?,
        holder: Any?,
        position: Int
    ) {
        val binding: ViewDataBinding
        val info = state.info
        // between 0 shows average speed and pace, 1 shows calories and average heart rate, and any
        // other value shows steps and cadence.
        when (between) {
            0 -> {
                model as SportItemDetailTwoModel
                binding = (holder as a_2).a as SportItemDetailTwoBinding
                binding.firstIcon.setBackgroundResource(R.drawable.icon_avgspeed)
                binding.firstLabel.setText(activity.getString(R.string.FA0506))
                // Speed is derived from runningDistance and duration by the formatter chosen by
                // unit, where 0 means metric and anything else imperial; the value text and the
                // unit text each recompute it.
                binding.firstValue.setText(
                    if (model.unit == 0) SportViewModel.formatSpeed(
                        info!!.runningDistance,
                        info.duration
                    ).value else SportViewModel.formatSpeedImperial(
                        info!!.runningDistance,
                        info.duration
                    ).value
                )
                binding.firstUnit.setText(
                    if (model.unit == 0) SportViewModel.formatSpeed(
                        info!!.runningDistance,
                        info.duration
                    ).unit else SportViewModel.formatSpeedImperial(
                        info!!.runningDistance,
                        info.duration
                    ).unit
                )
                binding.secondIcon.setBackgroundResource(R.drawable.icon_avgpace)
                binding.secondLabel.setText(activity.getString(R.string.average_speed))
                // Pace is formatted from the record's stored speed field, not from distance and
                // duration as the first column is.
                binding.secondValue.setText(if (model.unit == 0) SportViewModel.formatPace( info!!.speed).value else SportViewModel.formatPaceImperial(
                         info!!.speed
                ).value)
                binding.secondUnit.setText(if (model.unit == 0) SportViewModel.formatPace( info!!.speed).unit else SportViewModel.formatPaceImperial( info!!.speed).unit)
            }
            1 -> {
                // The model is not cast here, so only the holder's binding type matters for this
                // row.
                binding = (holder as a_2).a as SportItemDetailTwoBinding
                binding.firstIcon.setBackgroundResource(R.drawable.icon_sportcalorie)
                binding.firstLabel.setText(activity.getString(R.string.kcal))
                binding.firstValue.setText(info!!.heat.toString())
                binding.firstUnit.setText(activity.getString(R.string.heat_unit_kcal))
                binding.secondIcon.setBackgroundResource(R.drawable.icon_hr2)
                binding.secondLabel.setText(activity.getString(R.string.av_heart))
                binding.secondValue.setText(info.averageHeartRate.toString())
                binding.secondUnit.setText(activity.getString(R.string.bmp_unit))
            }
            else -> {
                // The second column is set before the first, which has no effect on the result
                // because every call writes a different view.
                binding = (holder as a_2).a as SportItemDetailTwoBinding
                binding.secondIcon.setBackgroundResource(R.drawable.icon_avgstepfrequency)
                binding.secondLabel.setText(activity.getString(R.string.FA0516))
                binding.secondValue.setText(info!!.cadence.toString())
                binding.secondUnit.setText(activity.getString(R.string.FA0517))
                binding.firstIcon.setBackgroundResource(R.drawable.icon_steps)
                binding.firstLabel.setText(activity.getString(R.string.steps))
                // Step count and cadence are shown through toString, with no unit conversion and
                // fixed unit labels.
                binding.firstValue.setText(info.stepNum.toString())
                binding.firstUnit.setText(activity.getString(R.string.step))
            }
        }
    }

    init {
        this.activity = activity
        this.state = state
        this.between = between
    }
}
