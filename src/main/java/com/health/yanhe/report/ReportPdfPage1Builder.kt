/*
 * Builds the first PDF page's models: one group with the page1 layout, holding a report header and
 * the basic information block. The header listener gets the total page count and the state, and
 * the info block's listener gets the state.
 */
package com.health.yanhe.report

import android.app.Activity
import app.epoxy.models.PdfPage1BaseInfoModel
import app.epoxy.models.ReportPdfHeaderModel
import app.util.MiscHelpers
import com.airbnb.epoxy.EpoxyController
import com.health.yanhe.doctornew.R
import report.ListenerRunnable
import report.ReportState

class ReportPdfPage1Builder(
    private val activity: Activity, private val totalPage: Int,
    private val state: ReportState
) : (EpoxyController) -> Unit {

    override fun invoke(controller: EpoxyController) {

        // This group uses its own layout and the id "page_head", unlike the shared group layout of
        // the other pages.
        val group = MiscHelpers.createLabelModel("page_head", R.layout.common_group_page1_tran)
        // 报表中Render model
        val headerModel = ReportPdfHeaderModel().apply {
            withHeaderId()
            setListener(ListenerRunnable(activity, totalPage, state))
        }
        group.add(headerModel)

        //2 基本信息
        val page1BaseInfoModel = PdfPage1BaseInfoModel().apply {
            setDefaultStyle()
            setListener(ReportPdfPageBinder(state, activity, this))
        }
        group.add(page1BaseInfoModel)

        controller.add(group)
    }

}
