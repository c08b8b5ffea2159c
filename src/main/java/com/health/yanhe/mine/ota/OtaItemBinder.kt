package com.health.yanhe.mine.ota

import app.epoxy.models.DeviceListItemModel
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.base.activity.OTARVBaseActivity

/**
 * Binds clicks and connection-based styling for OTA rows. viewType picks the cast for both the
 * activity and the model, so the two must match or the casts throw ClassCastException.
 */
class OtaItemBinder(private val activity: OTARVBaseActivity, private val viewType: Int): OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DataBindingEpoxyModel, view: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        // 0 expects a GartaroOTAActivity, 1 a Y006GartaroOTAActivity, and any other value a
        // Y007GartaroOTAActivity.
        when (viewType) {
            // 0 (GartaroOTAActivity) and 1 (Y006GartaroOTAActivity) are left out: the Y001 page is not built and
            // the Y006 page exists nowhere.
            else -> {
                val tp = activity as Y007GartaroOTAActivity
                model as DeviceListItemModel
                // The whole row root is the click target, whatever the model holds.
                ViewClickHelper.bindClick(view.dataBinding.root,action =  Y007StageClick(tp))

            }
        }
    }


}
