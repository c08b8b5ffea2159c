package com.health.yanhe.healthanalysis

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import analysisui.PointerRotateTask
import app.epoxy.models.HealthAnalysisHomeReportSugguestModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthanalysis.viewmodel.AnalysisReportState
import com.health.yanhe.healthanalysis.viewmodel.TotalReport
import com.health.yanhe.newbase.BaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import databinding.ReportBinding
import models.ReportModel

/**
 * An assessment's result, after its questions: the score with its pointer on the dial, the risk
 * level and the advice of the report the server kept (listed under "My assessment reports").
 * Back closes the assessment; a listed report opens it alone (AnalysisReportDetailActivity).
 */
class AnalysisReportFragment : BaseFragment() {
    companion object {
        private const val KEY_REPORT = "analysis_report_detail"

        fun newInstance(report: TotalReport) = AnalysisReportFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_REPORT, report) }
        }
    }

    /** Whether the result is on screen, so that its picture can be shared. */
    @JvmField
    var ready = false

    /** The result's last picture, for sharing. */
    @JvmField
    var shareBitmap: Bitmap? = null

    @Suppress("DEPRECATION")
    private val report: TotalReport by lazy { requireArguments().getParcelable(KEY_REPORT)!! }

    override fun getTitle(): String = getString(AnalysisStartFragment.titleOf(report.type))

    override fun createController() = BaseEpoxyController {
        val fragment = this@AnalysisReportFragment
        add(ReportModel().apply {
            id("report")
            viewState = AnalysisReportState(report)
            setVisibilityListener(ReportVisibilityAndQuestionBinder(fragment))
            setListener(OnModelBoundListener<EpoxyModel<*>, DataBindingEpoxyModel.DataBindingHolder> { model, holder, _ ->
                val binding = holder.dataBinding as ReportBinding
                binding.ivPoint.post(PointerRotateTask(model as ReportModel, fragment, binding))
            })
        })
        add(HealthAnalysisHomeReportSugguestModel().apply {
            id("advice")
            setTitle(getString(R.string.analysis_report_advice))
            setContent(report.levelInfo.second)
        })
    }

    /** No view model drives this screen: its rows are built once, when its view is made. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        invalidate()
    }

    /** Back closes the assessment, or the listed report's screen. */
    override fun navigateBack() {
        (activity as? HealthAnalysisStartActivity)?.onBackAction() ?: super.navigateBack()
    }
}
