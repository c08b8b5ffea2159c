/*
 * Fills a two-column detail row when Epoxy binds it. Kind 0 shows duration with heat, and any
 * other kind shows speed with step count. Speed depends on the model's unit field, metric at 0 and
 * imperial otherwise, and takes its value and unit text from the formatter's pair. All data comes
 * from the state instance passed to the constructor.
 */
package sportdetail

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.sport2.SportDetailActivity2
import com.health.yanhe.sport2.SportViewModel
import databinding.SportItemDetailTwoBinding
import app.epoxy.models.SportItemDetailTwoModel

 internal class SportDetailTwoBinder(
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
                 // The !! on state.info throws if info is null, and the cast fails unless the
                 // layout produced a SportItemDetailTwoBinding.
                 val b = boundObject.dataBinding as SportItemDetailTwoBinding
                 b.iconView.setBackgroundResource(R.drawable.icon_sporttime)
                 b.labelView.text = activity.getString(R.string.FA0504)
                 b.valueView.text = activity.formatDuration(state.info!!.duration)
                 // This is reset because a reused view may still hold speed unit text from an
                 // earlier bind of the other kind.
                 b.subValueView.text = ""
                 b.iconView2.setBackgroundResource(R.drawable.icon_sportcalorie)
                 b.labelView2.text = activity.getString(R.string.kcal)
                 b.valueView2.text = state.info!!.heat.toString()
                 b.unitView2.text = activity.getString(R.string.heat_unit_kcal)
             }
             else -> {
                 val b = boundObject.dataBinding as SportItemDetailTwoBinding
                 b.iconView.setBackgroundResource(R.drawable.icon_avgspeed)
                 b.labelView.text = activity.getString(R.string.FA0506)
                 // For example, with unit 1 the imperial speed formatter runs twice, first for the
                 // number text and then for the unit text that goes into subValueView.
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
                 b.iconView2.setBackgroundResource(R.drawable.icon_steps)
                 b.labelView2.text = activity.getString(R.string.steps)
                 // The step count is shown as the raw stepNum through toString, with no unit
                 // conversion.
                 b.valueView2.text = state.info!!.stepNum.toString()
                 b.unitView2.text = activity.getString(R.string.step)
             }
         }
     }
 }
