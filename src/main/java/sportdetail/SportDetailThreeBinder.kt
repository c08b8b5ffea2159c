/*
 * Fills a two-column detail row when Epoxy binds it, giving each column an icon, a label, a value
 * and a unit. The constructor's kind picks the pair: 0 gives heat with average heart rate, 1 gives
 * duration with running distance, and any other value gives speed with pace. For distance, speed
 * and pace, the model's unit field picks the metric formatters at 0 and the imperial ones
 * otherwise. Each formatter returns a pair of value text and unit text. All numbers are read from
 * the state instance passed at construction.
 */
package sportdetail

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.sport2.SportDetailActivity2
import com.health.yanhe.sport2.SportViewModel
import databinding.SportItemDetailTwoBinding
import app.epoxy.models.SportItemDetailTwoModel

/**
 * Kinds 2, 5 or -1 all land in the last branch, because only 0 and 1 are matched explicitly.
 */
internal class SportDetailThreeBinder(
    private val activity: SportDetailActivity2,
    private val state: SportDetailState,
    private val kind: Int,
) : OnModelBoundListener<SportItemDetailTwoModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: SportItemDetailTwoModel,
        boundObject: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (kind) {
            0 -> {
                // Every branch reads state.info with !!, so binding before info is set throws
                // NullPointerException, and the cast needs the layout to be
                // SportItemDetailTwoBinding.
                val b = boundObject.dataBinding as SportItemDetailTwoBinding
                b.iconView.setBackgroundResource(R.drawable.icon_sportcalorie)
                b.labelView.text = activity.getString(R.string.kcal)
                b.valueView.text = state.info!!.heat.toString()
                b.subValueView.text = activity.getString(R.string.heat_unit_kcal)
                b.iconView2.setBackgroundResource(R.drawable.icon_hr2)
                b.labelView2.text = activity.getString(R.string.av_heart)
                b.valueView2.text = state.info!!.averageHeartRate.toString()
                b.unitView2.text = activity.getString(R.string.bmp_unit)
            }
            1 -> {
                val b = boundObject.dataBinding as SportItemDetailTwoBinding
                b.iconView.setBackgroundResource(R.drawable.icon_sporttime)
                b.labelView.text = activity.getString(R.string.FA0504)
                b.valueView.text = activity.formatDuration(state.info!!.duration)
                // This is cleared explicitly because Epoxy reuses views, so a row last bound as
                // kind 0 or 2 would otherwise keep its old sub-value text.
                b.subValueView.text = ""
                b.iconView2.setBackgroundResource(R.drawable.icon_distance)
                b.labelView2.text = activity.getString(R.string.FA0505)
                // Unit 0 selects metric formatting, and the formatter runs twice, once here for
                // the value text and again below for the unit text, so both come from the same
                // input.
                b.valueView2.text = if (model.unit == 0) {
                    SportViewModel.formatDistanceMetric(state.info!!.runningDistance).first
                } else {
                    SportViewModel.formatDistanceImperial(state.info!!.runningDistance).first
                }
                b.unitView2.text = if (model.unit == 0) {
                    SportViewModel.formatDistanceMetric(state.info!!.runningDistance).second
                } else {
                    SportViewModel.formatDistanceImperial(state.info!!.runningDistance).second
                }
            }
            else -> {
                val b = boundObject.dataBinding as SportItemDetailTwoBinding
                b.iconView.setBackgroundResource(R.drawable.icon_avgspeed)
                b.labelView.text = activity.getString(R.string.FA0506)
                b.valueView.text = if (model.unit == 0) {
                    SportViewModel.formatSpeed(
                        state.info!!.runningDistance,
                        state.info!!.duration
                    ).first
                } else {
                    SportViewModel.formatSpeedImperial(
                        state.info!!.runningDistance,
                        state.info!!.duration
                    ).first
                }
                // Here subValueView takes the unit text of the speed pair, whereas branch 1 leaves
                // it empty.
                b.subValueView.text = if (model.unit == 0) {
                    SportViewModel.formatSpeed(
                        state.info!!.runningDistance,
                        state.info!!.duration
                    ).second
                } else {
                    SportViewModel.formatSpeedImperial(
                        state.info!!.runningDistance,
                        state.info!!.duration
                    ).second
                }
                b.iconView2.setBackgroundResource(R.drawable.icon_avgpace)
                b.labelView2.text = activity.getString(R.string.average_speed)
                b.valueView2.text = if (model.unit == 0) {
                    SportViewModel.formatPace(state.info!!.speed).first
                } else {
                    SportViewModel.formatPaceImperial(state.info!!.speed).first
                }
                b.unitView2.text = if (model.unit == 0) {
                    SportViewModel.formatPace(state.info!!.speed).second
                } else {
                    SportViewModel.formatPaceImperial(state.info!!.speed).second
                }
            }
        }
    }
}
