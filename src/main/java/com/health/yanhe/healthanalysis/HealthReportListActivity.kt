/*
 * Shows a paged list of questionnaire report records from the yhe/questionnaire/record/list
 * endpoint, with pull-to-refresh and load-more. Every fetch goes through getReport. It stores the
 * current page and page total in the inherited pageSize and pageIndex fields, settles the refresh
 * layout, and hands the response to a callback that writes list and total into the view model.
 * Each state change triggers an Epoxy model rebuild, which draws a count header followed by either
 * the report rows or an empty placeholder.
 */
package com.health.yanhe.healthanalysis

import android.os.Bundle
import app.epoxy.models.HealthReportEmptyModel
import app.epoxy.models.HealthReportListItemModel
import app.epoxy.models.ReportTopTitleItemModel
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.Get
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.health.yanhe.base.activity.RVPullBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthanalysis.viewmodel.HealthReportListViewModel
import com.health.yanhe.healthanalysis.viewmodel.ReportListRespond
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import kotlinx.coroutines.CoroutineScope
import logging.Logger3

@Route(path = "/analysis/report_list")
class HealthReportListActivity : RVPullBaseActivity() {
    val viewModel: HealthReportListViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // Rebuilds the Epoxy models on every state change, so updateReportList and updateInited
        // reach the screen without further calls.
        viewModel.onEach {
            getViewBinding().recyclerView.requestModelBuild()
        }

        // pageSize holds the last loaded page and pageIndex the page total, both set in getReport;
        // for example after page 2 of 2 this stops with no more data, while after page 1 of 3 it
        // requests page 2.
        val nextAction = {
            if (pageSize >= pageIndex) {
                getViewBinding().refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                val page = pageSize + 1
                getReport(page, loadMore = true, success = { respond ->
                    withState(viewModel) { state ->
                        // Copy the current reports and append the newly loaded page
                        val list = state.list.map { it.copy() }.toMutableList()
                        list.addAll(respond.list)
                        viewModel.updateReportList(list, respond.total)
                    }
                })
            }
        }
        getViewBinding().refreshLayout.setOnLoadMoreListener { nextAction() }

        getViewBinding().refreshLayout.setOnRefreshListener {
            // A refresh replaces the whole list with page 1 instead of appending to it.
            getReport(1, success = { viewModel.updateReportList(it.list, it.total) })
        }

        // Only the first load passes useActivityScope = true, so it goes through scopeDialog; refresh
        // and load-more go through scopeNetLife.
        getReport(1, false, true, success = { viewModel.updateReportList(it.list, it.total) })

    }


    private fun getReport(
        page: Int,
        loadMore: Boolean = false,
        useActivityScope: Boolean = false,
        size: Int = 5,
        fail: () -> Unit = {},
        success: (ReportListRespond) -> Unit = {},
    ) {
        // Runs after every request, successful or not. It marks the list as loaded so the empty
        // placeholder may appear, and on an error it ends the pull as failed and calls fail.
        fun loadFinish(error: Throwable?) {
            viewModel.updateInited(true)
            if (error != null) {
                Logger3.tag(logTag).log("getReport fail $error")
                finishPull(loadMore, false)
                fail()
            }
        }
        val action: suspend CoroutineScope.() -> Unit = {
            val data =
                Get<ReportListRespond>("yhe/questionnaire/record/list") {
                    param("page", page)
                    param("size", size)
                }.await()

            if (data != null) {
                pageSize = data.currentPage
                pageIndex = data.pageTotal
                // On the last page a refresh is ended here, and load-more is then disabled in both
                // cases; for example currentPage 3 with pageTotal 3 blocks further load-more.
                // Otherwise the active pull is ended as successful.
                if (data.pageTotal == data.currentPage) {
                    if (!loadMore) {
                        finishPull(false, true)
                    }
                    getViewBinding().refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    finishPull(loadMore, true)
                }

                // success runs only for a non-null response; a null body leaves the list
                // unchanged, though loadFinish still sets inited.
                success(data)
            }
            Logger3.tag(logTag).log("getReport success $data")
        }


        if (useActivityScope) {
            scopeDialog(block = action).finally { loadFinish(it) }
        } else {
            scopeNetLife(block = action).finally { loadFinish(it) }
        }
    }


    override fun createController(): BaseEpoxyController {
        return buildController(viewModel) { state ->
            Logger3.log("buildController $state")
            val listState = state
            val topTitle = ReportTopTitleItemModel().apply {
                id(javaClass.name)
                count(listState.count.toString())
            }
            topTitle.onBind(ReportTitleBindListener(topTitle))
            add(topTitle)

            // The placeholder waits for inited, so no empty state appears before the first request
            // finishes; until then an empty list adds only the header.
            if (listState.list.isEmpty() && listState.inited) {
                val model = HealthReportEmptyModel()
                model.withEmpty()
                add(model)
            } else {
                listState.list.forEachIndexed { index, item ->
                    val model = HealthReportListItemModel()
                    // Rows are keyed by report id so Epoxy can diff them when a page is appended.
                    model.id(item.id)
                    model.item(item)
                    model.listener(ReportItemMarginBinder(index))
                    add(model)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.string.health_report_list_title
    }

}
