/*
 * Builds the styled count line of the report list header when Epoxy binds the header's model, with
 * the text coming from ReportCountSpanBlock.
 */
package com.health.yanhe.healthanalysis

import app.epoxy.models.ReportTopTitleItemModel
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.OnModelBoundListener
import com.itxca.spannablex.spannable
import databinding.ReportTopTitleItemBinding

/** Shows the header's report count as the styled line of ReportCountSpanBlock. */
class ReportTitleBindListener(private val model: ReportTopTitleItemModel) :
    OnModelBoundListener<ReportTopTitleItemModel, DataBindingHolder> {
    override fun onModelBound(bound: ReportTopTitleItemModel, holder: DataBindingHolder, position: Int) {
        val binding = holder.dataBinding as ReportTopTitleItemBinding
        // The text is built from the model passed to the constructor, not from bound, using the
        // root view's context.
        binding.tvCount.text = spannable(ReportCountSpanBlock(binding.root.context, model))
    }
}
