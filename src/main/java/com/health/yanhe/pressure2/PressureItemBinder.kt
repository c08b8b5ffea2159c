/*
 * Binds a stress row whose content comes from the model passed at construction, not from the bound
 * Epoxy model, which is never read. In both cases the text is produced by calling testit on that
 * model with a mapper: PressureDspLabelMapper for the description row, PressureTipTextMapper built
 * from the context for the tip row.
 */
package com.health.yanhe.pressure2

import android.content.Context
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.PressureDspItemBinding
import databinding.PressureTipItemBinding
import ext.show
import ext.testit
import app.epoxy.models.EmptyMarkerInterfaceK
import app.epoxy.models.PressureTipData

// type 0 binds the stress description item, any other type binds the stress tip item
class PressureItemBinder(private val model: Any, private val context: Context, private val type: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingHolder> {

    /**
     * Every cast here is unchecked, so a type that does not match the model, context or layout
     * passed in throws ClassCastException; type 0 also needs the context to be a
     * PressureDspActivity.
     */
    override fun onModelBound(data: DataBindingEpoxyModel, v: DataBindingHolder, position: Int) {
        when (type) {
            0 -> {
                val myModel = model as EmptyMarkerInterfaceK
                val ac = context as PressureDspActivity
                val b = v.dataBinding as PressureDspItemBinding
                b.nameView.text = myModel.testit(PressureDspLabelMapper)
                b.levelView.text = ac.getString(R.string.FA0306)
                // Unlike the tip row, the description row also sets a fixed level label and
                // colour.
                b.levelView.setTextColor(-14575112)
            }
            else -> {
                val myModel = model as PressureTipData
                val ac = context
                val b = v.dataBinding as PressureTipItemBinding
                b.tvTip.show()
                b.tvTip.text = myModel.testit(PressureTipTextMapper(ac))
            }
        }
    }
}
