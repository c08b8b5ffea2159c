/*
 * Fills one of three detail rows for a sport record, with the layout and content chosen by the
 * between value fixed at construction. h casts the holder to a_2, takes its a binding, casts that
 * to the row's generated binding class, and writes icons, labels and text from state.info. That
 * record must be non-null when h runs, since each branch dereferences it with !!. Distance
 * formatting follows the unit carried by the model, not the unit stored in the state.
 */
package sportdetail

import androidx.databinding.ViewDataBinding
import app.databinding.SportItemDetailTitleBinding
import app.databinding.SportItemDetailTwoBinding
import app.epoxy.models.SportDetailTitleModel
import app.epoxy.models.SportItemDetailTwoModel
import com.airbnb.epoxy.j_2.a_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.doctornew.R
import com.health.yanhe.sport2.SportDetailActivity2
import com.health.yanhe.sport2.SportViewModel

/**
 * state and between are captured once, so showing a changed record or a different row needs a new
 * instance.
 */
class SportDetailTitleBinder(activity: SportDetailActivity2, state: SportDetailState, between: Int) :
    x0_2 {
    val state: SportDetailState
    val activity: SportDetailActivity2
    val between: Int
    override fun h(
        model: u_2?,
        holder: Any?,
        position: Int
    ) {
        val binding: ViewDataBinding
        val info = state.info
        // between 0 gives duration and distance, 1 gives the date header with the main value, and
        // any other number gives calories and average heart rate.
        when (between) {
            0 -> {
                model as SportItemDetailTwoModel
                binding = (holder as a_2).a as SportItemDetailTwoBinding
                binding.firstIcon.setBackgroundResource(R.drawable.icon_sporttime)
                binding.firstLabel.setText(activity.getString(R.string.FA0504))
                // This first !! throws if the record is missing; the remaining uses of info in
                // this branch depend on it having passed.
                binding.firstValue.setText(activity.formatDuration(info!!.duration))
                binding.firstUnit.setText("")
                binding.secondIcon.setBackgroundResource(R.drawable.icon_distance)
                binding.secondLabel.setText(activity.getString(R.string.FA0505))
                // unit 0 selects the metric formatter and any other value the imperial one; the
                // value text and the unit text each call the formatter separately.
                binding.secondValue.setText(if (model.unit == 0) SportViewModel.formatDistanceMetric(
                    info!!.runningDistance
                ).value else SportViewModel.formatDistanceImperial(
                    info!!.runningDistance
                ).value)
                binding.secondUnit.setText(if (model.unit == 0) SportViewModel.formatDistanceMetric(
                     info!!.runningDistance
                ).unit else SportViewModel.formatDistanceImperial(
                     info!!.runningDistance
                ).unit)
            }
            1 -> {
                model as SportDetailTitleModel
                binding = (holder as a_2).a as SportItemDetailTitleBinding
                // The timestamp is multiplied by 1000 before formatting, so a stored 60 reaches
                // timeFormat as 60000.
                binding.dateText.setText(activity.timeFormat.format(info!!.dayTimestamp * 1000))
                // metricType 0 shows the distance converted by unit; any other metricType shows
                // the record's own value and valueUnit unchanged.
                binding.valueText.setText(
                    if (info.metricType == 0) if (model.unit == 0) SportViewModel.formatDistanceMetric(
                        info.runningDistance
                    ).value else SportViewModel.formatDistanceImperial(
                        info.runningDistance
                    ).value else info.value
                )
                binding.unitText.setText(
                    if (info.metricType == 0) if (model.unit == 0) SportViewModel.formatDistanceMetric(
                        info.runningDistance
                    ).unit else SportViewModel.formatDistanceImperial(
                        info.runningDistance
                    ).unit else info.valueUnit
                )
            }
            else -> {
                // The model is never cast here, so only the holder's binding type matters; it must
                // wrap a SportItemDetailTwoBinding or the cast throws.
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
        }
    }

    init {
        this.activity = activity
        this.state = state
        this.between = between
    }
}
