/*
 * Opens the breath detail route when a card is clicked, through SportHelpers.navigateToRoute with
 * a fixed path. The class keeps no state, so the two shared companion instances act the same on
 * any click.
 */
package com.health.yanhe.breath

import android.view.View
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.HealthDataDetalCardItemBinding
import listener.ClickAction
import app.util.SportHelpers

class DspRouteListener : ClickAction,
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        itemView: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val binding = itemView.dataBinding as HealthDataDetalCardItemBinding
    }

    override fun onClick(view: View) {
        SportHelpers.navigateToRoute("/breath/dsp")
    }

    /**
     * Both instances navigate to the same path; neither holds anything per row.
     */
    companion object {
        @JvmField
        val dspRouteListener = DspRouteListener()
        @JvmField
        val dspRouteListenerAlt = DspRouteListener()
    }
}
