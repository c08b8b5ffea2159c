package com.health.yanhe.promotion

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.spannable
import databinding.ItemMyPromotionBinding
import itemmodel.MyPromotionItemModel_
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import utils.splitCountdown

suspend fun countdown(
   lifecycleScope: CoroutineScope,
   model: MyPromotionItemModel_,
   binding: ItemMyPromotionBinding,
   activity: MyPromotionActivity
) {
   // Cancelling the job ends the loop without an error
   runCatching {
      while (true) {
         // et is in epoch seconds: et 10,000 with now at 9,940 s gives leftTime 60.
         val leftTime = model.item().et - (System.currentTimeMillis() / 1000)
         binding.countdownView.text = lifecycleScope.spannable {
            span("${splitCountdown(leftTime).first}") { color("#ff386BF5") }
            val hours = "%02d".format(splitCountdown(leftTime).second)
            val minutes = "%02d".format(splitCountdown(leftTime).third)
            span(activity.getString(R.string.FA0977)) { color("#ff666666") }
            span(hours) { color("#ff386BF5") }
            span(activity.getString(R.string.FA0981)) { color("#ff666666") }
            span(minutes) { color("#ff386BF5") }
            span(activity.getString(R.string.FA0982)) { color("#ff666666") }
            span(activity.getString(R.string.FA0978)) { color("#ff666666") }
         }

         // The text shows no seconds, so it is redrawn about once a minute.
         delay(1000 * 61)
      }
   }
}
