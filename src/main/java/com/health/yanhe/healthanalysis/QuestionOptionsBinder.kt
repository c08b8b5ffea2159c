/*
 * Renders a two-option question row for AnalysisQuestionFragment each time Epoxy binds it. The
 * model's item.select decides which of options 0 and 1 gets the blue ring and a visible check
 * icon. Each option also gets a click handler that carries the fragment and the model. Any select
 * value other than 0 or 1 leaves both options gray with their icons hidden.
 */
package com.health.yanhe.healthanalysis

import android.view.View
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import app.databinding.HealthAnalysisHomeQuestionBinding
import app.epoxy.models.AnalysisQuestionModel
import androidx.core.content.ContextCompat
import click.ViewClickHelper

class QuestionOptionsBinder(private val fragment: AnalysisQuestionFragment) :
    OnModelBoundListener<EpoxyModel<DataBindingHolder>, DataBindingHolder> {
    override fun onModelBound(model: EpoxyModel<DataBindingHolder>, viewBinder: DataBindingHolder, position: Int) {
        val questionBindingModel = model as AnalysisQuestionModel
        val itemBinding = viewBinder.dataBinding
        val questionItemBinding = itemBinding as HealthAnalysisHomeQuestionBinding
        val context = questionItemBinding.root.context
        // Both branches set the background because recycled views keep the previous row's
        // drawable; for example, select 1 gives option 0 the gray ring here and option 1 the blue
        // ring below.
        questionItemBinding.clOption0.background = if (questionBindingModel.item.select == 0) {
            ContextCompat.getDrawable(context, R.drawable.shape_bg_blue_ring_8)
        } else {
            ContextCompat.getDrawable(context, R.drawable.shape_bg_gray_ring_8)
        }
        questionItemBinding.selectedIcon0.visibility = if (questionBindingModel.item.select == 0) View.VISIBLE else View.GONE
        // Handlers are set again on every bind, so they hold the model currently shown rather than
        // one from an earlier row.
        ViewClickHelper.click(questionItemBinding.clOption0, false, AnalysisQuestionOption0Click(fragment, questionBindingModel), 3)
        questionItemBinding.clOption1.background = if (questionBindingModel.item.select == 1) {
            ContextCompat.getDrawable(context, R.drawable.shape_bg_blue_ring_8)
        } else {
            ContextCompat.getDrawable(context, R.drawable.shape_bg_gray_ring_8)
        }
        questionItemBinding.selectedIcon1.visibility = if (questionBindingModel.item.select == 1) View.VISIBLE else View.GONE
        ViewClickHelper.click(questionItemBinding.clOption1, false, AnalysisQuestionOption1Click(fragment, questionBindingModel), 3)
    }
}
