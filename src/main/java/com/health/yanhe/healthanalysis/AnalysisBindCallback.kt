/*
 * Handles Epoxy binding for either a question option row or a report header, chosen by kind. It
 * casts the fragment, the model and the bound holder to the types for that kind, then either wires
 * click handlers or queues a share runnable. Kind 0 must be paired with AnalysisQuestionFragment
 * and QuestionModel, and any other kind with AnalysisReportFragment and ReportHeadModel; a
 * mismatch throws ClassCastException.
 */
package com.health.yanhe.healthanalysis

import androidx.fragment.app.Fragment
import app.epoxy.models.QuestionModel
import app.epoxy.models.ReportHeadModel
import app.databinding.HealthAnalysisHomeQuestionSingleBinding
import app.databinding.HealthAnalysisHomeReportHeadBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import analysisui.ShareReportRunnable
import androidx.core.content.ContextCompat
import click.bindClick as setOnClick

// kind 0: 问题单选项; 其他: 报告头部
class AnalysisBindCallback(private val fragment: Fragment, private val kind: Int) :
    OnModelBoundListener<EpoxyModel<*>, Any> {
    override fun onModelBound(
        model: EpoxyModel<*>,
        boundObject: Any,
        position: Int,
    ) {
        when (kind) {
            0 -> {
                fragment as AnalysisQuestionFragment
                model as QuestionModel
                val holder = boundObject as DataBindingEpoxyModel.DataBindingHolder
                val binding = holder.dataBinding as HealthAnalysisHomeQuestionSingleBinding
                val context = binding.root.context
                binding.clOption0.setOnClick(action = AnalysisQuestionFragmentOption1Click(fragment, binding, model))
                binding.tvOption0.setOnClick(action = AnalysisQuestionFragmentOption2Click(fragment, binding, model))
                binding.ivOption0.setOnClick(action = AnalysisQuestionFragmentOption3Click(fragment, binding, model))
                // The row gets a blue ring when xnxgSingText holds text and a gray ring otherwise,
                // set on every bind so a recycled row never keeps the previous item's look.
                binding.clOption0.background = if (model.item.xnxgSingText.isNotEmpty()) {
                    ContextCompat.getDrawable(context, R.drawable.shape_bg_blue_ring_8)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.shape_bg_gray_ring_8)
                }
            }
            else -> {
                fragment as AnalysisReportFragment
                model as ReportHeadModel
                val holder = boundObject as DataBindingEpoxyModel.DataBindingHolder
                val binding = holder.dataBinding as HealthAnalysisHomeReportHeadBinding
                // Posting puts the runnable on the view's message queue, so it runs after this
                // bind call has returned.
                binding.headView.post(ShareReportRunnable(model, fragment, binding))
            }
        }

    }


}
