package com.health.yanhe.report

import app.api.ApiPaths
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.ReportDetailResp
import event.HealthReportAskFinishEvent
import report.PrData
import org.greenrobot.eventbus.EventBus
import settings.BpSettings

class HealthReportDetailActivity : com.health.yanhe.base.BaseActivity(),
    MavericksView {


    private val viewModel: ReportViewModel by viewModel()


    /**
     * Fetches the report for reportId and pushes it into the view model. A null response leaves
     * the state unchanged and posts no event.
     */
    fun loadData() {
        scopeNetLife {
            val str = ApiPaths.reportInfo
            val reportDetail = Get<ReportDetailResp?>(str) {


                param("id", reportId)

            }.await()

            reportDetail?.let { it ->
                // -1 means the report carries no BP type, so the default one is used
                val dm =
                    if (it.report.bpType == -1) BpSettings.getDefaultBpType() else it.report.bpType


                // Both updates get the same resolved BP type, so the detail and total views agree
                // on it.
                viewModel.updateReportDetail(it, dm)
                viewModel.updateReportTotalDetail(it, dm)

                it.run {


                    viewModel.run {
                        // Indices 0 to 8 follow the list order, giving one entry per report factor
                        // with its localized label.
                        updateFirstPr(
                            mutableListOf<PrData>(
                                PrData(
                                    0,
                                    getString(R.string.FA0744),
                                    report.factorInfo
                                ),
                                PrData(
                                    1,
                                    getString(R.string.FA0745),
                                    report.factorSmoking
                                ),
                                PrData(
                                    2,
                                    getString(R.string.FA0746),
                                    report.factorBs
                                ),
                                PrData(
                                    3,
                                    getString(R.string.FA0747),
                                    report.factorBf
                                ),
                                PrData(
                                    4,
                                    getString(R.string.FA0748),
                                    report.factorFhocd
                                ),
                                PrData(5, getString(R.string.FA0749), report.factorFat),
                                PrData(6, getString(R.string.FA0750), report.factorHr),
                                PrData(7, getString(R.string.FA0751), report.factorDiet),
                                PrData(8, getString(R.string.FA0752), report.factorSport)
                            )
                        )
                    }



                }
                // Posted only after the view model holds the new data, so listeners never run on a
                // request that returned nothing.
                EventBus.getDefault().post(
                    HealthReportAskFinishEvent()
                )


            }
        }


    }
}
