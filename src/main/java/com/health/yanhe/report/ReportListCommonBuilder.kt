/*
 * Fills an Epoxy controller with one group that holds a blood pressure list title and one row per
 * record, with no head model and no closing tip. Every row carries the same blood pressure type,
 * taken from the report or from the app setting.
 */
package com.health.yanhe.report

import android.app.Activity
import app.epoxy.models.HealthReportPdfBpListItemModel
import app.epoxy.models.ListTitleItemModel
import app.helper.AppNotifySetter
import app.util.MiscHelpers
import com.airbnb.epoxy.EpoxyController
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.ReportDetailResp
import report.ReportState

class ReportListCommonBuilder(private val state: ReportState,
                              private val bpList: List<ReportDetailResp.Bp>, private val activity: Activity) :
    (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {

        val group = MiscHelpers.createLabelModel("group", R.layout.common_group_share_tran)
        // 血压记录标题
        val pdfListTitleModel = ListTitleItemModel().apply {
            assignDefaultId()
            setClickListener(ReportRowBinder(activity, 4))
        }
        group.add(pdfListTitleModel)
        // A report bpType of -1 is replaced by AppNotifySetter.getBpStandard(); reportDetail must
        // already be loaded, or the forced unwrap throws.
        val bpType = if(state.reportDetail!!.report.bpType == -1){
            AppNotifySetter.getBpStandard()
        }else{
            state.reportDetail.report.bpType
        }
        //血压记录
        val bpList = bpList.map {
            // The mapped list shadows the constructor's bpList, so the loop below walks
            // VBloodPressure values, not the raw records.
            VBloodPressure(
                dayTimestamp = it.dt,
                bpType = bpType,
                highPressure = it.highPressure,
                lowPressure = it.lowPressure,
                rt = it.rt,
                id = it.id,
                pulse = it.pulse
            )
        }
        bpList.forEach {
            val bpListItemModel = HealthReportPdfBpListItemModel().apply {
                // Each row's model id is the record id, so records are expected to carry distinct
                // ids; an empty list leaves only the title.
                setId(it.id)
                setBloodPressure(it)
                setBoundListener(ReportBindingHandler(activity, 3))
            }
            group.add(bpListItemModel)
        }

        controller.add(group)
    }

}
