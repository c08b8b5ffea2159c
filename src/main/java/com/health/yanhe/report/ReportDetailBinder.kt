package com.health.yanhe.report

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.HealthReportBpDataShowViewBinding
import app.databinding.HealthReportPdfRiskLevelHeadBinding
import app.epoxy.models.ReportPdfRiskLevelHeadModel
import report.ReportState
import app.epoxy.models.BloodPressureDataShowModel
import app.alnonia.AlnoNiaSpec
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * One instance fills a single role. Each callback casts owner to a different type, so only the
 * callback matching the owner passed in can run without a ClassCastException.
 */
class ReportDetailBinder(private val owner: Any, private val kind: Int) : OnModelBoundListener<EpoxyModel<Any>, Any>, OnRefreshListener {

    @SuppressLint("SetTextI18n")
    override fun onModelBound(model: EpoxyModel<Any>, boundObject: Any, position: Int) {
        // (Kind 0 bound the ask flow's HealthAskDetailActivity, which nothing creates; the PDF export's
        // risk-level head is ReportPdfPage3Builder's kind.)
        when (kind) {
            2 -> {
                val chartViewSpec = owner as AlnoNiaSpec
                val model = model as BloodPressureDataShowModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportBpDataShowViewBinding
                // The chart spec comes from owner; the third argument is always null here.
                binding.bpChar.setChartData(
                    chartViewSpec,
                    model.list,
                    null
                )
            }

            else -> {
                val reportState = owner as ReportState
                val model = model as ReportPdfRiskLevelHeadModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportPdfRiskLevelHeadBinding
                binding.tvRiskLevel.text = ReportHelper.getScoreText(reportState.reportDetail!!.report.aocrl)
                // The params are written back because changing the field alone does not make the
                // view lay out again.
                val constraintLayoutParams = binding.riskIndicator.layoutParams as ConstraintLayout.LayoutParams
                constraintLayoutParams.horizontalBias = ReportHelper.getScoreAlpha(reportState.reportDetail!!.report.aocrl)
                binding.riskIndicator.layoutParams = constraintLayoutParams
            }
        }
    }

    /**
     * Refresh callback: runs the Function0 passed as owner. The refreshLayout argument is ignored.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val reportLoad = owner as Function0<*>
        reportLoad.invoke()
    }
}
