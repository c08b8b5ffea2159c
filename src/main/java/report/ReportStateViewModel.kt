package report

import app.util3.CommonUtils
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.module.response.ReportDetailResp
import com.health.yanhe.report.UpdateFirstPrState
import com.health.yanhe.report.UpdateReportDetailState
import com.health.yanhe.report.UpdateReportTotalDetailState

/**
 * Holds the report detail screen's ReportState; each update goes through its reducer.
 */
class ReportStateViewModel(initialState: ReportState) :
    MavericksViewModel<ReportState>(initialState) {

    fun updateReportDetail(detail: ReportDetailResp, bpType: Int) =
        setState(UpdateReportDetailState(detail, levelShares(detail, bpType)))

    fun updateReportTotalDetail(detail: ReportDetailResp, bpType: Int) =
        setState(UpdateReportTotalDetailState(detail, levelShares(detail, bpType)))

    fun updateFirstPr(list: List<PrData>) = setState(UpdateFirstPrState(list))

    /**
     * The period's readings grouped by their blood-pressure level under bpType: one entry a level
     * met, in level order, with its share of all readings, its colour and its name.
     */
    private fun levelShares(detail: ReportDetailResp, bpType: Int): List<PrecentData> {
        val readings = detail.list
        return readings.groupBy { CommonUtils.getBpType(it.highPressure, it.lowPressure, bpType) }
            .toSortedMap()
            .map { (_, list) ->
                val first = list.first()
                PrecentData(
                    list.size.toFloat() / readings.size,
                    CommonUtils.getBpColorForType(first.highPressure, first.lowPressure, bpType),
                    CommonUtils.getBpStringForType(first.highPressure, first.lowPressure, bpType),
                    list.size
                )
            }
    }
}
