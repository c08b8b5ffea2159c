/*
 * Builds a list page that opens with a head: one group with a head model bound through
 * ReportPdfPageBinder, the list title, then one row per blood pressure record, and no closing tip.
 * All rows take one shared bpType, so the whole page reads against a single standard.
 */
package com.health.yanhe.report

import android.app.Activity
import app.epoxy.models.HealthReportPdfBpListItemModel
import app.epoxy.models.ListTitleItemModel
import app.epoxy.models.ReportPdfPage6HeadModel
import app.helper.AppNotifySetter
import app.util.MiscHelpers
import com.airbnb.epoxy.EpoxyController
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.ReportDetailResp
import report.ReportState

class ReportListHeadNoEndBuilder(private val state: ReportState,
                                 private val bpList: List<ReportDetailResp.Bp>, private val activity: Activity) :
    (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {

        val group = MiscHelpers.createLabelModel("group", R.layout.common_group_share_tran)
        // 列表页头部
        val headModel = ReportPdfPage6HeadModel().apply {
            withHead()
            // The binder is given the activity, the report state and this head model itself.
            setBoundListener(ReportPdfPageBinder(activity, state, this))
        }
        group.add(headModel)

        // 血压记录标题
        val pdfListTitleModel = ListTitleItemModel().apply {
            assignDefaultId()
            setClickListener(ReportRowBinder(activity, 4))
        }
        group.add(pdfListTitleModel)
        // A report bpType of -1 is replaced by the app's standard from AppNotifySetter;
        // reportDetail must not be null here.
        val bpType = if(state.reportDetail!!.report.bpType == -1){
            AppNotifySetter.getBpStandard()
        }else{
            state.reportDetail.report.bpType
        }
        //血压记录
        val bpList = bpList.map {
            // The mapping shadows bpList, so the rows below are VBloodPressure values that each
            // carry the resolved bpType.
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
                // Record ids become model ids, so they should be distinct across bpList; with an
                // empty list the page shows only the head and the title.
                setId(it.id)
                setBloodPressure(it)
                setBoundListener(ReportBindingHandler(activity, 3))
            }
            group.add(bpListItemModel)
        }

        controller.add(group)
    }

}
