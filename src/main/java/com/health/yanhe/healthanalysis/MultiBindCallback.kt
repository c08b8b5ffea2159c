/*
 * Binds two kinds of Epoxy rows through one listener, chosen by type. With 0 it attaches the
 * submit click handler to a question-commit row for AnalysisQuestionFragment. With any other value
 * it fills a report title row's text using an ActionMarkerG target. The type, target and model
 * must match, because each branch casts all three and a mismatch throws ClassCastException.
 */
package com.health.yanhe.healthanalysis

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.HealthReportTopTitleBinding
import app.epoxy.models.ActionMarkerG
import app.epoxy.models.HealthAnalysisHomeQuestionCommitBindingModel
import app.epoxy.models.ReportTopTitleItemModel
import reporthelper.HealthReportListEpoxyController
import click.ViewClickHelper

class MultiBindCallback(val target: Any, val type: Int /*0题目提交，其他报告title*/) :
    OnModelBoundListener<EpoxyModel<DataBindingHolder>, DataBindingHolder> {
    override fun onModelBound(model: EpoxyModel<DataBindingHolder>, viewBinder: DataBindingHolder, position: Int) {
        when (type) {
            0 -> {
                val questionCommitBindingModel = model as HealthAnalysisHomeQuestionCommitBindingModel
                val fragment = target as AnalysisQuestionFragment
                val itemBinding = viewBinder.dataBinding
                ViewClickHelper.click(itemBinding.root, false, AnalysisQuestionCommitClick(questionCommitBindingModel, fragment), 3)
            }

            else -> {
                val actionMarkerG = target as ActionMarkerG
                val reportTopTitleItemModel = model as ReportTopTitleItemModel
                val itemBinding = viewBinder.dataBinding
                val titleBinding = itemBinding as HealthReportTopTitleBinding
                // The title is rebuilt on every bind, so a recycled title view shows the text for
                // the model now bound to it.
                titleBinding.tvTitle.text = HealthReportListEpoxyController.buildTitle(actionMarkerG, ReportTopTitleText(itemBinding.root.context, reportTopTitleItemModel))
            }
        }

    }
}
