/*
 * Binds the feedback kind and content row. It highlights one of four kind buttons from
 * state.category, shows a character counter, and swaps in a new content watcher on each bind. It
 * also builds two hint texts from feedbackPrItem.
 */
package com.health.yanhe.mine.feedback

import app.epoxy.models.FeedbackPrItemModel
import app.epoxy.models.ItemTagSeven
import app.databinding.FeedbackPrItemBinding
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.doctornew.R
import epoxy.vip.VipCodeEditorActions
import jm.AlarmNavigation

class PrItemBinder(
    val activity: FeedBackActivity2,
    val feedbackPrItem: ItemTagSeven,
) : x0_2 {
    override fun h(boundModel: u_2, holder: j_2.a_2, position: Int) {
        val model = boundModel as FeedbackPrItemModel
        val binding: FeedbackPrItemBinding = holder.a as FeedbackPrItemBinding
        val tvPrDevice = binding.tvPrDevice
        // category 2 marks the device button, 1 the app button, 3 the point button and 0 the other
        // button. The marked button gets white text on shape_bg_blue_16, and the rest get
        // color_666666 on shape_bg_f0f0f0_16. Any other category leaves all four unmarked.
        tvPrDevice.setTextColor(if (model.state.category == 2) activity.getColor(R.color.white) else activity.getColor(R.color.color_666666))
        tvPrDevice.setBackgroundResource(if (model.state.category == 2) R.drawable.shape_bg_blue_16 else R.drawable.shape_bg_f0f0f0_16)
        j9.ViewClickHelper.setClickListener(tvPrDevice, false, PrDeviceClickAction(activity), 3)
        val tvPrApp = binding.tvPrApp
        tvPrApp.setTextColor(if (model.state.category == 1) activity.getColor(R.color.white) else activity.getColor(R.color.color_666666))
        tvPrApp.setBackgroundResource(if (model.state.category == 1) R.drawable.shape_bg_blue_16 else R.drawable.shape_bg_f0f0f0_16)
        j9.ViewClickHelper.setClickListener(tvPrApp, false, PrAppClickAction(activity), 3)
        val tvPrPoint = binding.tvPrPoint
        tvPrPoint.setTextColor(if (model.state.category == 3) activity.getColor(R.color.white) else activity.getColor(R.color.color_666666))
        tvPrPoint.setBackgroundResource(if (model.state.category == 3) R.drawable.shape_bg_blue_16 else R.drawable.shape_bg_f0f0f0_16)
        j9.ViewClickHelper.setClickListener(tvPrPoint, false, PrPointClickAction(activity), 3)
        // tv_pr_other
        val tvPrOther = binding.tvPrOther
        tvPrOther.setTextColor(if (model.state.category == 0) activity.getColor(R.color.white) else activity.getColor(R.color.color_666666))
        tvPrOther.setBackgroundResource(if (model.state.category == 0) R.drawable.shape_bg_blue_16 else R.drawable.shape_bg_f0f0f0_16)
        j9.ViewClickHelper.setClickListener(tvPrOther, false, PrOtherClickAction(activity), 3)
        // tv_count
        val tvCount = binding.tvCount
        // The counter shows only the length against a fixed 500. For example, 12 characters
        // display as "12/500", and nothing here stops input beyond 500.
        tvCount.text = model.state.content.length.toString()+"/500"
        // et_content
        val etContent = binding.etContent
        // The old watcher is removed first so that rebinding never leaves several watchers on the
        // field.
        etContent.removeTextChangedListener(activity.contentWatcher)
        etContent.imeOptions = 6
        etContent.setOnEditorActionListener(VipCodeEditorActions.INSTANCE);
        val watcher = ContentWatcher(activity)
        etContent.addTextChangedListener(watcher)
        // This reference is kept so that the next bind can remove this watcher.
        activity.contentWatcher=(watcher)
        val hint1 =binding.tvHint1
        // Both hints use the same feedbackPrItem and differ only in the tag action passed in.
        hint1.text = (AlarmNavigation.buildText(feedbackPrItem, com.health.yanhe.mine.feedback.PrTagAction7(activity)))
        val hint2 =binding.tvHint2
        hint2.text = (AlarmNavigation.buildText(feedbackPrItem, com.health.yanhe.mine.feedback.PrTagAction8(activity)))
    }

}
