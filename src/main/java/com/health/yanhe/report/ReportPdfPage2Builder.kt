/*
 * Builds the blood pressure data page as one group: a data header, a data block driven by a chart
 * renderer, a trend header, a trend chart and a numbered explanation. The renderer is chosen from
 * the resolved blood pressure type.
 */
package com.health.yanhe.report

import android.app.Activity
import app.epoxy.models.BpDataModel
import app.epoxy.models.HealthReportPdfBpTrendCharModel
import app.epoxy.models.HealthReportPdfPage2BpDataModel
import app.epoxy.models.ReportPdfPage2BpTrendModel
import app.epoxy.models.TipItemModel
import app.helper.AppNotifySetter
import app.util.MiscHelpers
import com.airbnb.epoxy.EpoxyController
import com.health.yanhe.doctornew.R
import report.ReportState

class ReportPdfPage2Builder(private val state: ReportState,private val activity: Activity) :
    (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {

        val group = MiscHelpers.createLabelModel("group", R.layout.common_group_share_tran)

        val headeModel = HealthReportPdfPage2BpDataModel().apply {
            topId()
            listener(ReportBindHandler(state, this, activity))
        }
        group.add(headeModel)

        // reportDetail is forced non-null here, which also lets the later read of vbpList go
        // without another check; -1 falls back to AppNotifySetter.getBpStandard().
        val bpType = if (state.reportDetail!!.report.bpType == -1) {
            AppNotifySetter.getBpStandard()
        } else {
            state.reportDetail.report.bpType
        }
        // isEditMode is false, and the resolved type picks the variant as mapped in
        // createChartRenderer.
        val chart = ReportHelper.createChartRenderer(bpType, false)
        //4 血压数据
        val bpData = BpDataModel().apply {
            withBpData()
            // The data block gets the report's vbpList as it is, and gets the chart renderer
            // through its bound listener.
            setBpList(state.reportDetail.vbpList)
            setBoundListener(ReportBindingHandler(chart, 2))
        }
        group.add(bpData)

        //5 血压趋势
        val bpTrendModel = ReportPdfPage2BpTrendModel().apply {
            setTrendType()
            setClickListener(ReportVipBpBinder(state, activity, 1))
        }
        group.add(bpTrendModel)

        //6 血压图表
        val bpTrendCharModel = HealthReportPdfBpTrendCharModel().apply {
            withChar()
            setClickListener(ReportPdfBinder(state, 2))
        }
        group.add(bpTrendCharModel)

        //7 血压数据说明
        val tipModel = TipItemModel().apply {
            id("data_tip")
            // The numbers 1 to 8 are literal text placed after each line break, so adding or
            // removing a point means renumbering by hand; the first string sits alone on the first
            // line, without a number.
            setText(
                "${activity.getString(R.string.FA0663)}" +
                        "\n1." + activity.getString(R.string.FA0664) +
                        "\n2." + activity.getString(R.string.FA0665) +
                        "\n3." + activity.getString(R.string.FA0666) +
                        "\n4." + activity.getString(R.string.FA0667) +
                        "\n5." + activity.getString(R.string.FA0668) +
                        "\n6." + activity.getString(R.string.FA0673) +
                        "\n7." + activity.getString(R.string.FA0674) +
                        "\n8." + activity.getString(R.string.FA0675)
            )
        }
        group.add(tipModel)

        controller.add(group)
    }

}
