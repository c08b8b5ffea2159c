/*
 * Assembles report pages as Android views and draws them into the one PdfDocument held by this
 * helper. A list page is a vertical wrapper with a header, built from the report's dates and a
 * page counter, above an EpoxyRecyclerView that one of the list builders fills. renderViewToPage
 * sizes such a view to a fixed page and appends it to pdfDocument, so pages come out in the order
 * of those calls. The companion object holds shared date formatters and maps blood pressure type
 * and score values to chart renderers, colors, alpha levels and texts.
 */
package com.health.yanhe.report

import android.Manifest
import android.app.Activity
import android.graphics.pdf.PdfDocument
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppHelper
import androidx.fragment.app.FragmentActivity
import app.alnonia.AlnoNiaSpec
import app.alnonia.AlnoNiaVariantA
import app.alnonia.AlnoNiaVariantB
import app.alnonia.AlnoNiaVariantC
import app.camera.internal.BloodPressureChartProvider
import app.databinding.ReportHeaderBinding
import app.helper.DensityUtils
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.ReportDetailResp
import app.AppContext
import com.tbruyelle.rxpermissions2.RxPermissions
import report.PermissionConsumer
import report.ReportState
import java.text.SimpleDateFormat

class ReportHelper {

    // PDF 文档
    val pdfDocument = PdfDocument()

    // 创建垂直方向的 LinearLayout
    fun createWrapLayout(context: Activity): LinearLayout = WrapLinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // 创建 PDF 页面头部
    fun createPdfHeader(activity: Activity, state: ReportState, currentPage: Int, pageCount: Int): View {
        val binding = ReportHeaderBinding.inflate(activity.layoutInflater).apply {
            logo.setBackgroundResource(R.drawable.pic_logoyhe_cn)
            // The page counter is the localized label followed by "current/count", so page 2 of 5
            // reads "<label> 2/5".
            pageNumber.text = "${activity.getString(R.string.FA0844)} $currentPage/$pageCount"

            // Report times are multiplied by 1000, so st, et and ct are read as seconds and
            // formatted as milliseconds; reportDetail must be non-null or this throws.
            val startTime = dateFormat.format(state.reportDetail!!.report.st * 1000L)
            val endTime = dateFormat.format(state.reportDetail.report.et * 1000L)
            val duringTime = "$startTime - $endTime"
            val createTime = dateFormat.format(state.reportDetail!!.report.ct * 1000L)

            dateText.text = "${activity.getString(R.string.FA0765)}: $duringTime\n${activity.getString(R.string.FA0766)}: $createTime"
            root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return binding.root
    }

    // 血压记录列表页（带头部，无结尾）
    fun getReportPdfViewPageListHeadNoEnd(
        activity: Activity, state: ReportState, bpList: List<ReportDetailResp.Bp>,
        pageCount: Int, currentPage: Int
    ): View {
        val group = createWrapLayout(activity)
        group.addView(createPdfHeader(activity, state, currentPage, pageCount))
        val recyclerView = EpoxyRecyclerView(activity)
        recyclerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // withModels runs the builder against the view's controller whenever models are built,
        // which adds the head model, the title and one row per record.
        recyclerView.withModels(ReportListHeadNoEndBuilder(state, bpList, activity))
        group.addView(recyclerView)
        return group
    }

    // 血压记录列表页（无头部，带结尾）
    fun getReportPdfViewPageListTailWithEnd(
        activity: Activity, state: ReportState, bpList: List<ReportDetailResp.Bp>,
        pageCount: Int, currentPage: Int
    ): View {
        val group = createWrapLayout(activity)
        group.addView(createPdfHeader(activity, state, currentPage, pageCount))
        val recyclerView = EpoxyRecyclerView(activity)
        recyclerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The frame matches the head page, page header included; only the builder differs, and it
        // ends the rows with a tip instead of opening with a head model.
        recyclerView.withModels(ReportListTailWithEndBuilder(state, bpList, activity))
        group.addView(recyclerView)
        return group
    }

    // 渲染视图到 PDF 页面
    fun renderViewToPage(view: View, pageIndex: Int) {
        // Every page is measured at exactly 825 by 1168 dp, whatever its content, so all pages
        // share one size, and that size in pixels depends on screen density.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(825f).toInt(), View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(1168f).toInt(), View.MeasureSpec.EXACTLY)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        // Layout must follow measure because width and height stay zero until layout runs, and the
        // page info below reads them.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val pageInfo = PdfDocument.PageInfo.Builder(view.width, view.height, pageIndex).create()
        // PdfDocument allows only one open page at a time, so each call starts, draws and finishes
        // its own page before it returns.
        val page = pdfDocument.startPage(pageInfo)
        view.draw(page.canvas)
        pdfDocument.finishPage(page)
    }

    companion object {
        val TAG: String by lazy {
            ""
        }

        var dateFormat = SimpleDateFormat("yyyy/MM/dd")
        var shortDateFormat = SimpleDateFormat("MM/dd")
        var timeFormat = SimpleDateFormat("hh:mm a")

        // 创建自定义格式的日期格式化对象
        fun createDateTimeFormat(): SimpleDateFormat {
            val format = "yyyy.MM.dd HH.mm"
            return SimpleDateFormat(format)
        }

        // 创建图表渲染器
        fun createChartRenderer(bpType: Int, isEditMode: Boolean): AlnoNiaSpec {
            // Type 0 and any unlisted value, -1 included, give AlnoNiaVariantA; 1 gives VariantC,
            // 2 gives VariantB and 3 gives BloodPressureChartProvider.
            return when (bpType) {
                0 -> AlnoNiaVariantA(isEditMode)
                1 -> AlnoNiaVariantC(isEditMode)
                2 -> AlnoNiaVariantB(isEditMode)
                3 -> BloodPressureChartProvider(isEditMode)
                else -> AlnoNiaVariantA(isEditMode)
            }
        }

        fun requestWritePermission(activity: Activity, callback: () -> Unit) {
            // When AppHelper reports storage access, callback runs at once on the calling thread;
            // otherwise what happens next is left to PermissionConsumer.
            if (AppHelper.hasStoragePermission()) {
                callback.invoke()
            } else {
                // RxPermissions needs a FragmentActivity, so any other Activity fails this cast
                // with a ClassCastException.
                val permissionRequester = RxPermissions(activity as FragmentActivity)
                permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                    PermissionConsumer(callback)
                )
            }
        }

        // 获取评分颜色
        fun getScoreColor(score: Int): Int {
            // Bands are checked from the top down and the first matching floor wins: a score of 65
            // fails 80 and matches 60, scores of 100 or more land in the top band, and negative
            // scores fall to else.
            return when {
                score >= 80 -> 0xFF2199F8.toInt()
                score >= 60 -> 0xFFFFB808.toInt()
                score >= 50 -> 0xFFFF8800.toInt()
                score >= 40 -> 0xFFFF4F1E.toInt()
                else -> 0xFFCC0C00.toInt()
            }
        }

        // 获取评分透明度
        fun getScoreAlpha(score: Int): Float {
            // Alpha rises as the score falls, over the same floors as getScoreColor: 85 gives 0.1,
            // 45 gives 0.7 and 39 gives 0.9.
            return when {
                score >= 80 -> 0.1f
                score >= 60 -> 0.3f
                score >= 50 -> 0.5f
                score >= 40 -> 0.7f
                else -> 0.9f
            }
        }

        // 获取评分文本
        fun getScoreText(score: Int): String {
            val context = AppContext.context
            // The text is read through AppContext, so no Activity is needed; every score below 40
            // gets the same string, because the 20 band and else return one resource.
            return when {
                score >= 80 -> context.getString(R.string.FA0656)
                score >= 60 -> context.getString(R.string.FA0679)
                score >= 50 -> context.getString(R.string.FA0680)
                score >= 40 -> context.getString(R.string.FA0681)
                score >= 20 -> context.getString(R.string.FA0682)
                else -> context.getString(R.string.FA0682)
            }
        }
    }
}
