/*
 * Binds the full-width home card by stretching the item across every column of the staggered grid.
 * Taps go to fullSpanClick with the model and the owning fragment.
 */
package com.health.yanhe.home2

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import extensions.click
import models.HomeHealthFullSpanItemModel

class HomeHealthFullSpanBinder(val fragment: HomeHealthFragment2) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DataBindingEpoxyModel, o: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        // Throws ClassCastException unless the model is a HomeHealthFullSpanItemModel, and the
        // layout cast below needs a StaggeredGridLayoutManager parent.
        model as HomeHealthFullSpanItemModel
        val binding: DataBindingEpoxyModel.DataBindingHolder = o
        val lp = binding.dataBinding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
        lp.isFullSpan = true
        // set on click
        binding.dataBinding.root.click {
            fullSpanClick(model, fragment).invoke(it)
        }
    }
}
