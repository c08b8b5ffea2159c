/*
 * Click handler for a blood pressure item: invoking it logs the home_005 analytics event and opens
 * BPActivity with the item's bpData under the "bp" extra.
 */
package com.health.yanhe.home2

import android.content.Intent
import app.epoxy.models.BloodPressureItemModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.health.yanhe.bloodpressure.BPActivity
import com.umeng.analytics.MobclickAgent

internal class BloodPressureClick(
    private val view: DataBindingEpoxyModel.DataBindingHolder,
    private val model: BloodPressureItemModel
) : () -> Unit {
    override fun invoke() {
        // The bound view's root context serves both the event and the activity start.
        MobclickAgent.onEvent(view.dataBinding.root.context, "home_005")
        view.dataBinding.root.context.startActivity(
            Intent(
                view.dataBinding.root.context,
                BPActivity::class.java
            ).putExtra("bp", model.item.bpData)
        )
    }
}
