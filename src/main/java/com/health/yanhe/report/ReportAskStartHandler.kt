/*
 * Binds the start card of the ask screen. When its Epoxy model is bound, it fills the title, the
 * two-part description and three tip lines, and wires the start button to the start action. Each
 * tip line is built from the label group and its own span link object.
 */
package com.health.yanhe.report

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import app.databinding.ReportAskStartBinding
import app.epoxy.models.AskStartEpoxyModel
import app.epoxy.models.ModelLabelH
import navigation.AlarmNavigation
import utils.clickWithTrigger

class ReportAskStartHandler(
    private val activity: HealthAskActivity,
    private val group: ModelLabelH
) :
    OnModelBoundListener<AskStartEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    override fun onModelBound(model: AskStartEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        // The model's layout must produce a ReportAskStartBinding, or this cast throws a
        // ClassCastException.
        val binding = holder.dataBinding as ReportAskStartBinding
        binding.tvTitle.text = activity.getString(R.string.FA0764)
        // The two description strings are joined by a newline, so they show as two lines in one
        // view.
        binding.tvDesc.text = activity.getString(R.string.FA0795) + "\n" + activity.getString(R.string.FA0698)
        binding.tvTip1.text = AlarmNavigation.buildText(group, AskStartSpanLink1(activity))
        binding.tvTip2.text = AlarmNavigation.buildText(group, AskStartSpanLink2(activity))
        binding.tvTip3.text = AlarmNavigation.buildText(group, AskStartSpanLink3(activity))
        binding.btnStart.clickWithTrigger {
            // A new AskStartClickAction is created on each click, not once per bind.
            AskStartClickAction(activity).invoke()
        }
    }


}
