/*
 * Reducer that stores the detail response and fills bpTypeList. Unlike the total detail reducer,
 * it leaves pdfBpTypeList untouched.
 */
package com.health.yanhe.report

import com.health.yanhe.module.response.ReportDetailResp
import report.PrecentData
import report.ReportState

class UpdateReportDetailState(
    private val detailResp: ReportDetailResp,
    private val bpTypeList: List<PrecentData>,
) : Function1<ReportState, ReportState> {
    override fun invoke(state: ReportState): ReportState {
        return state.copy(reportDetail = detailResp, bpTypeList = bpTypeList)
    }
}
