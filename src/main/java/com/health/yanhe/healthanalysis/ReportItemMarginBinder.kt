/*
 * Sets the top spacing and click action of a report list row when Epoxy binds it. The spacing uses
 * the index given at construction, not the adapter position passed to the callback.
 */
package com.health.yanhe.healthanalysis

import android.view.ViewGroup
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.HealthReportListItemBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import app.epoxy.models.HealthReportListItemModel
import click.ViewClickHelper

class ReportItemMarginBinder(val index: Int) :
    OnModelBoundListener<EpoxyModel<DataBindingHolder>, DataBindingHolder> {
    override fun onModelBound(model: EpoxyModel<DataBindingHolder>, viewBinder: DataBindingHolder, position: Int) {
        val itemBindingModel = model as HealthReportListItemModel
        val itemBinding = viewBinder.dataBinding
        val itemItemBinding = itemBinding as HealthReportListItemBinding
        val layoutParams = itemItemBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Index 0 gets no top margin and every other index gets 16dp, converted to pixels by
        // AutoSizeUtils, so only the first report sits flush; the existing params object is
        // changed in place.
        layoutParams.topMargin = AutoSizeUtils.dp2px(itemItemBinding.root.context, if (index == 0) 0f else 16f)
        ViewClickHelper.onClick(itemBinding.root, false, ReportDetailNavigator(itemBindingModel), 3)
    }
}
