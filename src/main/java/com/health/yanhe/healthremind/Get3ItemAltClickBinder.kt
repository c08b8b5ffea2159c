/*
 * Binds a reminder subtitle row. The model and the holder's data binding are cast to their
 * subtitle types, and a root click runs the handler from get3ItemAltClickAction, built from the
 * holder, scope, activity, callback and model.
 */
package com.health.yanhe.healthremind

import androidx.lifecycle.LifecycleCoroutineScope
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.RemindSubtitleConfigItemBinding
import extensions.click
import remind.ItemData
import app.epoxy.models.RemindSubtitleConfigItemBindingModel

class Get3ItemAltClickBinder(
    private val scope: LifecycleCoroutineScope,
    private val activity: Y007HealthRemindActivity,
    private val action: (ItemData) -> Unit
) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        // Only valid for subtitle models; any other model throws here.
        val typedModel = model as RemindSubtitleConfigItemBindingModel
        val binding = holder.dataBinding as RemindSubtitleConfigItemBinding
        binding.root.click(onClick = get3ItemAltClickAction(holder,scope, activity, action, typedModel))
    }
}
