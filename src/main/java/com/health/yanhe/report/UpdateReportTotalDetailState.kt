package com.health.yanhe.report

import com.health.yanhe.module.response.ReportDetailResp
import report.PercentData
import report.ReportState

class UpdateReportTotalDetailState(
    private val detailResp: ReportDetailResp,
    private val bpTypeList: List<PercentData>,
) : Function1<ReportState, ReportState> {
    override fun invoke(state: ReportState): ReportState {
        // Same detail as the plain reducer, but the bp types go to pdfBpTypeList and bpTypeList
        // stays as it was.
        return state.copy(detailResp = detailResp, pdfBpTypeList = bpTypeList)
    }
}
