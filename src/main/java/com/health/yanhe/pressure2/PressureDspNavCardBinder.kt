/*
 * Acts as both bind listener and click listener for the card leading to the "/pressure/dsp" route,
 * which a click opens through SportHelpers.navigateToRoute.
 */
package com.health.yanhe.pressure2

import action.ClickAction
import android.view.View
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.OnModelBoundListener
import databinding.HealthDataDetalCardItemBinding
import app.epoxy.models.BpCardModel
import app.util.SportHelpers

class PressureDspNavCardBinder : ClickAction, OnModelBoundListener<BpCardModel, DataBindingHolder> {
    /**
     * Only casts the holder's binding, so a card not inflated as HealthDataDetalCardItemBinding
     * throws ClassCastException; nothing is set on it.
     */
    override fun onModelBound(data: BpCardModel, v: DataBindingHolder, position: Int) {
        val b = v.dataBinding as HealthDataDetalCardItemBinding
    }

    override fun onClick(v: View) {
        SportHelpers.navigateToRoute("/pressure/dsp")
    }

    /**
     * Two instances are kept, one for binding and one for clicks; the class has no fields, so they
     * behave alike.
     */
    companion object {
        @JvmField
        val bindInstance = PressureDspNavCardBinder()

        @JvmField
        val clickInstance = PressureDspNavCardBinder()
    }
}
