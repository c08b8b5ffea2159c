/*
 * Renders a multi-page health report as views, saves it as a PDF and offers it to a PDF viewer.
 * invoke launches a coroutine on the activity's lifecycle scope and shows a waiting dialog. It
 * then builds six fixed pages followed by list pages. Each page is a wrap layout holding a header
 * (except page 1) and an EpoxyRecyclerView fed by a page-specific builder, and is handed to the
 * shared ReportHelper with its page number. ReportPdfSaver then runs on the IO dispatcher and
 * writes the saved path into a shared reference, which the main flow reads to build a view intent.
 */
package com.health.yanhe.report

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.content.FileProvider
import com.airbnb.epoxy.EpoxyRecyclerView
import com.drake.tooltip.dialog.BubbleDialog
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.ReportDetailResp
import app.callbacks2.ToastRunnable
import events.EventBus
import logging.Logger3
import report.ReportState
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

/**
 * The activity supplies views, strings and the viewer launch; the report response is only passed
 * on to ReportPdfSaver, while page content comes from the ReportState given to invoke.
 */
class ReportPdfBuilder(
    private val activity: HealthReportDetailActivity,
    private val report: ReportDetailResp
) :
    (ReportState) -> ReportHelper {
    /**
     * The helper is returned as soon as launch returns, so the caller must not assume the PDF has
     * been saved or opened by then.
     */
    override fun invoke(state: ReportState): ReportHelper {


        val reportHelper = ReportHelper()
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the steps after
        // the current suspension point are not run.
        activity.lifecycleScope.launch {
                val message = activity.getString(R.string.net_dialog_msg)
                val waitingDialog = BubbleDialog(activity, message)
                // The dialog stays up while every page is rendered and the file is saved; it is
                // dismissed only after the IO step returns.
                waitingDialog.show()
                val totalPage = getTotalPageSize(state)
                // Number of list pages after the six fixed ones; getTotalPageSize never returns
                // less than 7, so this is at least 1.
                val morePageSize = totalPage - 6
                Logger3.withTag(ReportHelper.TAG).w("pdf totalPage $totalPage")


                // Page 1 gets no separate header view; its builder receives totalPage directly.
                val page1 = reportHelper.createWrapLayout(context = activity)
                page1.addView(EpoxyRecyclerView(activity).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    withModels(ReportPdfPage1Builder(activity, totalPage, state))
                })
                // Each page is rendered right after it is laid out, with its 1-based number, so
                // pages reach the helper in ascending order.
                reportHelper.renderViewToPage(page1, 1)

                //page2
                val page2 = reportHelper.createWrapLayout(context = activity)
                // Pages 2 onward get a header built from the state, this page number and the
                // totalPage computed above.
                page2.addView(reportHelper.createPdfHeader(activity, state, 2, totalPage))
                page2.addView(EpoxyRecyclerView(activity).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    withModels(ReportPdfPage2Builder(state, activity))
                })
                reportHelper.renderViewToPage(page2, 2)

                //page3
                val page3 = reportHelper.createWrapLayout(context = activity)
                page3.addView(reportHelper.createPdfHeader(activity, state, 3, totalPage))
                page3.addView(EpoxyRecyclerView(activity).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    withModels(ReportPdfPage3Builder(state, activity))
                })
                reportHelper.renderViewToPage(page3, 3)

                //page4
                val page4 = reportHelper.createWrapLayout(context = activity)
                page4.addView(reportHelper.createPdfHeader(activity, state, 4, totalPage))
                page4.addView(EpoxyRecyclerView(activity).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    // Pages 4 to 6 pass only the activity to their builders, while pages 2 and 3
                    // also pass the state.
                    withModels(ReportPdfPage4Builder(activity))
                })
                reportHelper.renderViewToPage(page4, 4)

                //page5
                val page5 = reportHelper.createWrapLayout(context = activity)
                page5.addView(reportHelper.createPdfHeader(activity, state, 5, totalPage))
                page5.addView(EpoxyRecyclerView(activity).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    withModels(ReportPdfPage5Builder(activity))
                })
                reportHelper.renderViewToPage(page5, 5)

                //page6
                val page6 = reportHelper.createWrapLayout(context = activity)
                page6.addView(reportHelper.createPdfHeader(activity, state, 6, totalPage))
                page6.addView(EpoxyRecyclerView(activity).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    withModels(ReportPdfPage6Builder(activity))
                })
                reportHelper.renderViewToPage(page6, 6)

                //7..
                var dataList = state.reportDetail!!.list

                // One list page holds the whole list, two pages split it into head and tail, and
                // three or more add middle pages of 30 between them.
                when (morePageSize) {
                    1 -> {
                        run {
                            // With one list page the list has at most 25 entries (25 gives
                            // ceil(0)+7 = 7), so take(25) keeps all of them.
                            val actualDataCount = 25
                            val subList = dataList.take(actualDataCount)
                            val pageNumber = 7
                            val page = reportHelper.createWrapLayout(context = activity)
                            //3.绘制header
                            page.addView(
                                reportHelper.createPdfHeader(
                                    activity,
                                    state,
                                    pageNumber,
                                    totalPage
                                )
                            )
                            page.addView(EpoxyRecyclerView(activity).apply {
                                layoutParams =
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                // This single page uses ReportListHeadWithEndBuilder, where longer
                                // lists split the work between the HeadNoEnd and TailWithEnd
                                // helpers.
                                withModels(
                                    ReportListHeadWithEndBuilder(
                                        state,
                                        subList,
                                        activity
                                    )
                                )
                            })
                            reportHelper.renderViewToPage(page, pageNumber)
                        }
                    }

                    2 -> {
                        //7
                        val actualDataCount = 25
                        // Two list pages mean 26 to 55 entries (40 gives ceil(15/30)+7 = 8), so
                        // page 7 takes the first 25 and page 8 gets the 1 to 30 left.
                        val subList = dataList.take(actualDataCount)
                        val pageNumber = 7
                        val viewToPage = reportHelper.getReportPdfViewPageListHeadNoEnd(
                            activity,
                            state,
                            subList,
                            totalPage,
                            pageNumber
                        )
                        reportHelper.renderViewToPage(viewToPage, pageNumber)
                        //8
                        run {
                            val actualDataCount = 25
                            // drop(25) on the unchanged list yields everything after page 7's
                            // entries; the run block lets these names shadow page 7's.
                            val subList = dataList.drop(actualDataCount)
                            val pageNumber = 8
                            val viewToPage = reportHelper.getReportPdfViewPageListTailWithEnd(
                                activity,
                                state,
                                subList,
                                totalPage,
                                pageNumber
                            )
                            reportHelper.renderViewToPage(viewToPage, pageNumber)
                        }
                    }

                    else -> {
                        // Example with 100 entries: totalPage is ceil(75/30)+7 = 10, so there are
                        // 4 list pages: page 7 holds entries 1-25, page 8 holds 26-55, page 9
                        // holds 56-85 and page 10 holds the last 15.
                        val actualPageCount = morePageSize


                        for (index in 0..<actualPageCount) {
                            if (index == 0) {
                                // The first list page takes 25 entries, and dataList is then
                                // shortened so later pages start after them.
                                val subList = dataList.take(25)
                                val pageNumber = index + 7
                                val viewToPage = reportHelper.getReportPdfViewPageListHeadNoEnd(
                                    activity,
                                    state,
                                    subList,
                                    totalPage,
                                    pageNumber
                                )

                                dataList = dataList.drop(25)
                                reportHelper.renderViewToPage(viewToPage, pageNumber)
                            } else {
                                // The last page uses the TailWithEnd layout; by the page count it
                                // always receives between 1 and 30 entries.
                                if (index == actualPageCount - 1) {
                                    val subList = dataList.take(30)
                                    val pageNumber = index + 7
                                    val viewToPage = reportHelper.getReportPdfViewPageListTailWithEnd(
                                        activity,
                                        state,
                                        subList,
                                        totalPage,
                                        pageNumber
                                    )
                                    dataList = dataList.drop(30)

                                    reportHelper.renderViewToPage(viewToPage, pageNumber)
                                } else {
                                    // Middle pages hold 30 entries each and are built inline with
                                    // a header and ReportListCommonBuilder.
                                    val subList = dataList.take(30)
                                    val pageNumber = index + 7
                                    val page = reportHelper.createWrapLayout(context = activity)
                                    //3.绘制header
                                    page.addView(
                                        reportHelper.createPdfHeader(
                                            activity,
                                            state,
                                            pageNumber,
                                            totalPage
                                        )
                                    )
                                    page.addView(EpoxyRecyclerView(activity).apply {
                                        layoutParams =
                                            LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            )
                                        withModels(
                                            ReportListCommonBuilder(
                                                state,
                                                subList,
                                                activity
                                            )
                                        )
                                    })
                                    dataList = dataList.drop(30)
                                    reportHelper.renderViewToPage(page, pageNumber)
                                }
                            }
                        }
                    }
                }




                // The saver gets a mutable holder it can write the saved path into; the path
                // starts empty and is read back after withContext returns.
                val filePath = Ref.ObjectRef<String>()
                filePath.element = ""
                // File writing runs on the IO dispatcher, off the main thread; the coroutine then
                // resumes on its original dispatcher to dismiss the dialog and start the viewer.
                withContext(Dispatchers.IO) {
                    ReportPdfSaver(filePath, reportHelper, activity, report).run()
                }
                waitingDialog.dismiss()
                val openFilePath = filePath.element
                Logger3.withTag(ReportHelper.TAG).w("start openPdf $openFilePath")
                // If the saver left the path empty, the dialog is still dismissed but no viewer is
                // started.
                if (openFilePath.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)


                    }
                    Logger3.withTag(ReportHelper.TAG).w("pdf file $openFilePath")
                    var uri: Uri? = null
                    // When Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q is true, the stored path is parsed as a URI string as it is,
                    // instead of being wrapped as a File.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        uri = Uri.parse(openFilePath)
                        // The read grant lets the receiving viewer open the URI without its own
                        // storage access.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(
                                activity,
                                "com.health.yanhe.doctornew.fileprovider",
                                File(openFilePath)
                            )
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        } else {
                            uri = Uri.fromFile(File(openFilePath))
                        }
                    }
                    Logger3.withTag(ReportHelper.TAG).w("pdf file uri $uri")
                    intent.setDataAndType(uri, "application/pdf")
                    // resolveActivity returns null when no installed app handles the PDF, so
                    // startActivity is skipped instead of throwing ActivityNotFoundException, and
                    // a toast event is posted.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    } else {
                        EventBus.post(ToastRunnable(R.string.FA0850, 1))
                        Logger3.withTag(ReportHelper.TAG).w("no app resolve")
                    }

                }
        }
        return reportHelper
    }

    // six fixed pages, then one page for the first 25 list entries and one per further 30
    private fun getTotalPageSize(state: ReportState): Int =
        if (state.reportDetail!!.list.size < 25) {
            // Fewer than 25 entries give 7 pages; exactly 25 also gives 7 through the other
            // branch.
            7
        } else {
            // Float division keeps the fraction so ceil rounds up: 56 entries give 31/30 ≈ 1.03,
            // ceil 2, total 9, while 55 give 1.0 and total 8.
            ceil(((state.reportDetail!!.list.size - 25) / 30.0f).toDouble()).toInt() + 7
        }
}
