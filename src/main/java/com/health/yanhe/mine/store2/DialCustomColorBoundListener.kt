/*
 * Serves two roles through one owner. As an Epoxy bound listener it draws color swatches for
 * DialCustomFragment, and as a QMUIProgressBar.b_2 it writes progress text into the binding of
 * Y006DialInstallActivity.
 */
package com.health.yanhe.mine.store2

import click.setClickListener
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.qmuiteam.qmui.widget.QMUIProgressBar
import databinding.DailCustomColorItemBinding
import databinding.Y006DialInstallBinding
import models.DailCustomColorItemModel

class DialCustomColorBoundListener(
    val owner: Any
) : OnModelBoundListener<EpoxyModel<Any>, Any>, QMUIProgressBar.b_2 {
    /**
     * c casts owner to Y006DialInstallActivity, so it works only on an instance built with that
     * activity; a value of 40 shows "40%".
     */
    override fun c(value: Int) {
        val binding = (owner as Y006DialInstallActivity).getBinding() as Y006DialInstallBinding
        binding.progressText.text = "$value%"
    }

    override fun onModelBound(model: EpoxyModel<Any>, holder: Any, position: Int) {
        // Binding needs owner to be a DialCustomFragment. A tap on a swatch selects its color id,
        // with 1 as the first argument.
        val fragment = owner as DialCustomFragment
        val model = model as DailCustomColorItemModel
        var holder = holder as DataBindingEpoxyModel.DataBindingHolder
        var binding = holder.dataBinding as DailCustomColorItemBinding
        binding.colorCircle.setColor(model.item.color.toInt())
        binding.colorCircle.setSelect(model.item.selected)
        binding.root.setClickListener {
            fragment.model.select(1, model.item.id)
        }
    }
}
