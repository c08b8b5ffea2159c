/*
 * Click handler for the blood pressure card in its no-data state: it logs home_005, the same event
 * as the item click, and opens BPActivity with the model's bpData as the "bp" extra.
 */
package com.health.yanhe.home2

import android.content.Intent
import app.epoxy.models.HomeHealthBpNoDataBindingModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.health.yanhe.bloodpressure.BPActivity
import com.umeng.analytics.MobclickAgent

internal class BloodPressureNoDataClick(
    private val view: DataBindingEpoxyModel.DataBindingHolder,
    private val model: HomeHealthBpNoDataBindingModel
) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(view.dataBinding.root.context, "home_005")
        view.dataBinding.root.context.startActivity(
            Intent(
                view.dataBinding.root.context,
                BPActivity::class.java
            ).putExtra("bp", model.item.bpData)
        )
    }
}
