/*
 * Builds the self-assessment page as one group: a title, then either a no-assessment block or a
 * risk level head, the question list title, one model per entry in state.prFirstList, a 26 dp gap
 * and a risk tip. The branch depends only on whether the report has a uraId.
 */
package com.health.yanhe.report

import android.app.Activity
import app.epoxy.models.HealthReportPdfNoAskHeadModel
import app.epoxy.models.PdfAskTitleItemModel
import app.epoxy.models.ReportPdfAskQuestionItemModel
import app.epoxy.models.ReportPdfRiskLevelHeadModel
import app.epoxy.models.TipItemModel
import app.epoxy.models.TitleItemModel
import app.helper.DensityUtils
import app.util.MiscHelpers
import com.airbnb.epoxy.EpoxyController
import com.health.yanhe.doctornew.R
import app.epoxy.models.CommonSpaceBindingModel_
import report.ReportState

class ReportPdfPage3Builder(private val state: ReportState,private val activity: Activity) :
    (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {

        val group = MiscHelpers.createLabelModel("group", R.layout.common_group_share_tran)
        //8 用户自审申明
        val title3Model = TitleItemModel().apply {
            assignDefaultId()
            setTitle(activity.getString(R.string.FA0654))
        }
        group.add(title3Model)

        // A null uraId picks the no-assessment block; any non-null value shows the risk level head
        // bound to the state instead.
        if (state.reportDetail!!.report.uraId == null) {
            //9.1 无自评信息
            val noAskHeadModel = HealthReportPdfNoAskHeadModel().apply {
                setNoAsk()
            }
            group.add(noAskHeadModel)
        } else {
            //9.2 风险等级介绍
            val riskLevelHeadModel = ReportPdfRiskLevelHeadModel().apply {
                setRiskLevel()
                setBoundListener(ReportDetailBinder(state, 3))
            }
            group.add(riskLevelHeadModel)

        }
        //9.3 自审信息标题
        val askTitleModel = PdfAskTitleItemModel().apply {
            tagFirst()
            setTitle(activity.getString(R.string.FA0753))
        }
        group.add(askTitleModel)
        //9.4自审列表
        state.prFirstList.forEach {
            val askItemModel = ReportPdfAskQuestionItemModel().apply {
                // Entry ids become model ids, so they should be distinct; an empty prFirstList
                // leaves the list title with no rows after it.
                id(it.id)
                setItem(it)
                resetBoundListener()
            }
            group.add(askItemModel)
        }
        //9.5 间距
        val spaceModel3 = CommonSpaceBindingModel_().setSpaceId("space_tip")
        spaceModel3.setSpace(DensityUtils.dpToPx(26f).toInt())
        group.add(spaceModel3)
        //10 风险提示
        val riskTipModel = TipItemModel().apply {
            id("risk_tip")
            setText(
                activity.getString(R.string.FA0648) + "\n" +
                        activity.getString(R.string.FA0793)
            )
        }
        group.add(riskTipModel)

        controller.add(group)
    }

}
