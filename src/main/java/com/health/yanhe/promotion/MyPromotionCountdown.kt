/*
 * Writes one row's remaining time into its countdown view from the item's end time. It repeats
 * until the coroutine running it is cancelled.
 */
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
         // et is compared with epoch seconds. For example, an et 7200 seconds ahead gives a
         // leftTime of 7200, which splitCountdown splits into the three parts shown below.
         val leftTime = model.item().et - (System.currentTimeMillis() / 1000)
         binding.countdownView.text = lifecycleScope.spannable {
            "${splitCountdown(leftTime).first}".span { color("#ff386BF5") }
            val hours = "%02d".format(splitCountdown(leftTime).second)
            val minutes = "%02d".format(splitCountdown(leftTime).third)
            activity.getString(R.string.FA0977).span { color("#ff666666") }
            hours.span { color("#ff386BF5") }
            activity.getString(R.string.FA0981).span { color("#ff666666") }
            minutes.span { color("#ff386BF5") }
            activity.getString(R.string.FA0982).span { color("#ff666666") }
            activity.getString(R.string.FA0978).span { color("#ff666666") }
         }

         // Minutes are the finest unit shown, so the loop sleeps 61 seconds between redraws.
         delay(1000 * 61)
      }
   }
}
