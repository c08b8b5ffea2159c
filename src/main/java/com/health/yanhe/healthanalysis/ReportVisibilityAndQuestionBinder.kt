/*
 * Serves two Epoxy roles from one class. On a report row's visibility change, it updates
 * AnalysisReportFragment's ready flag and the bitmap used for sharing. On binding a question row,
 * it renders options 0 and 1 and their click handlers for AnalysisQuestionFragment. Each callback
 * casts fragment to its own type, so an instance works only for the callback that matches the
 * fragment it was built with, and a failed cast throws ClassCastException.
 */
package com.health.yanhe.healthanalysis

import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.share.ShareHelper
import app.databinding.HealthAnalysisHomeQuestionBinding
import logging.Logger3
import app.epoxy.models.AnalysisQuestionModel
import models.ReportVisibilityModel
import androidx.core.content.ContextCompat
import click.ViewClickHelper

class ReportVisibilityAndQuestionBinder(val fragment: Fragment) :
    OnModelBoundListener<EpoxyModel<DataBindingHolder>, DataBindingHolder>,
    OnModelVisibilityStateChangedListener<EpoxyModel<DataBindingHolder>, DataBindingHolder> {
    override fun onVisibilityStateChanged(model: EpoxyModel<DataBindingHolder>, viewBinder: DataBindingHolder, visibilityState: Int) {
        // This cast makes fragment usable as AnalysisReportFragment below; the model cast only
        // checks the type.
        fragment as AnalysisReportFragment
        model as ReportVisibilityModel
        val itemBinding = viewBinder.dataBinding
        // Any state other than 1 marks the report ready; state 1 clears the flag and leaves the
        // last captured bitmap in shareBitmap.
        fragment.ready = (visibilityState != 1)
        val width = itemBinding.root.width
        if (fragment.ready) {
            // Captured again on each such event, replacing the previous bitmap.
            fragment.shareBitmap = ShareHelper.captureView(itemBinding.root)
        }
        Logger3.tag("onVisibilityStateChanged").log("visibilityState ${fragment.ready} $width")
    }

    override fun onModelBound(model: EpoxyModel<DataBindingHolder>, viewBinder: DataBindingHolder, position: Int) {
        fragment as AnalysisQuestionFragment
        val questionBindingModel = model as AnalysisQuestionModel
        val itemBinding = viewBinder.dataBinding
        val questionItemBinding = itemBinding as HealthAnalysisHomeQuestionBinding
        val context = questionItemBinding.root.context
        // Same select rule as the other question binders: 0 or 1 highlights that option, and any
        // other value leaves both gray.
        questionItemBinding.clOption0.background = if (questionBindingModel.item.select == 0) {
            ContextCompat.getDrawable(context, R.drawable.shape_bg_blue_ring_8)
        } else {
            ContextCompat.getDrawable(context, R.drawable.shape_bg_gray_ring_8)
        }
        questionItemBinding.selectedIcon0.visibility = if (questionBindingModel.item.select == 0) View.VISIBLE else View.GONE
        ViewClickHelper.click(questionItemBinding.clOption0, false, VisibilityQuestionOption0Click(fragment, questionBindingModel), 3)
        questionItemBinding.clOption1.background = if (questionBindingModel.item.select == 1) {
            ContextCompat.getDrawable(context, R.drawable.shape_bg_blue_ring_8)
        } else {
            ContextCompat.getDrawable(context, R.drawable.shape_bg_gray_ring_8)
        }
        questionItemBinding.selectedIcon1.visibility = if (questionBindingModel.item.select == 1) View.VISIBLE else View.GONE
        ViewClickHelper.click(questionItemBinding.clOption1, false, VisibilityQuestionOption1Click(fragment, questionBindingModel), 3)
    }

}
