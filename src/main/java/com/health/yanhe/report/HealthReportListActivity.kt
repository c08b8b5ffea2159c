/*
 * Shows a paged list of health reports in an Epoxy-driven RecyclerView inside a layout that
 * supports pull to refresh and load more. onCreate sets up a controller that builds a spacer plus
 * one row per report from the view model state, and each state change triggers a rebuild.
 * getReportList fetches one page over HTTP and stores the returned page number and page count on
 * the activity. It then ends the refresh or load-more animation and passes the response to a
 * callback, which replaces or extends the list in the view model. The initial load and refresh
 * both request page 1, and load more requests currentPage + 1 until it reaches totalPages.
 */
package com.health.yanhe.report

import android.os.Bundle
import app.api.ApiPaths
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.Get
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.ReportListResp
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.ReportListBinding
import app.util.MiscHelpers
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import logging.Logger3
import app.epoxy.models.CommonSpaceBindingModel_
import models.ReportRowModel
import app.util2.AppUtils
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2
import app.helper.DensityUtils

@Route(
    path = "/report/report_list"
)
internal class HealthReportListActivity:
    RxAppCompatActivity(),
    MavericksView {
    private val logTag: String by lazy { "yhe_" + javaClass.simpleName }
    private val viewModel: ReportStartViewModel by viewModel()
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd")
    private val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
    private lateinit var viewBinding: ReportListBinding
    /**
     * Both counters are overwritten by each non-null response. Because both start at 0, a load
     * more before any response arrives sees 0 >= 0 and reports no more data.
     */
    private var totalPages = 0
    private var currentPage = INITIAL_INDEX

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this)
        viewBinding = ReportListBinding.inflate(layoutInflater)
        viewBinding.recyclerView.setController(
            BaseEpoxyController {
                withState(viewModel) {
                    add(
                        CommonSpaceBindingModel_().also {
                            it.setSpaceId("space_8")
                            it.setSpace(
                                DensityUtils
                                    .dp2px(8f)
                                    .toInt()
                            )
                        }
                    )
                    // Each row uses the report id as its Epoxy model id, so rows are matched
                    // across rebuilds by that id.
                    for (item in it.reportList) {
                        add(
                            ReportRowModel().also { model ->
                                model.setId(item.id)
                                model.setItem(item)
                                // Tapping a row opens the detail route and passes this report's id
                                // as "reportId".
                                model.setOnClickListener {
                                    ARouter.getInstance()
                                        .build("/report/detail")
                                        .withString("reportId", item.id)
                                        .navigation()
                                }
                            }
                        )
                    }
                }
            }.also { it.setDebugLoggingEnabled(false) }
        )
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                finish()
            }
        viewBinding.topBar.setTitle(R.string.FA0754)
        TitleBarHelper2.instance.applyTitleStyle(viewBinding.topBar.titleView)
        // Requests a model rebuild on each state emission, so the list redraws after
        // updateReportList or updateInited.
        viewModel.onEach {
            viewBinding.recyclerView.requestModelBuild()
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            // For example, with currentPage 2 and totalPages 3 this requests page 3. With
            // currentPage 3 it stops and shows the no-more-data footer instead.
            val nextPage = currentPage
            if (nextPage >= totalPages) {
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                return@setOnLoadMoreListener
            }
            val nextPage_new = nextPage + 1
            getReportList(this, nextPage_new, true, false) { respond ->
                withState(viewModel) { state ->
                    viewModel.updateReportList(
                        mutableListOf<ReportListResp.ReportItem>().also { newList ->
                            val oldList = state.reportList
                            // Copies the existing items into a fresh list and appends the new
                            // page, so the state list grows page by page. The page count is
                            // replaced by respond.pages.
                            sequence {
                                for (v in oldList.iterator()) {
                                    yield(v.copy())
                                }
                            }.toCollection(newList)
                            newList.addAll(respond.list)
                        }, respond.pages
                    )
                }
            }
        }
        viewBinding.refreshLayout.setOnRefreshListener {
            // Refresh reloads page 1 and replaces the whole list rather than appending to it.
            getReportList(this, 1, false, false) {
                viewModel.updateReportList(it.list, it.pages)
            }
        }
        // The first load passes loadMore as false, so its outcome ends the refresh state rather
        // than the load-more state.
        getReportList(this, 1, useContext = true) {
            viewModel.updateReportList(it.list, it.pages)
        }
        setContentView(viewBinding.root)
    }

    private fun getReportList(
        activity: HealthReportListActivity,
        page: Int,
        loadMore: Boolean = false,
        useContext: Boolean = false,
        size: Int = 10,
        fail: () -> Unit = { },
        success: (resp: ReportListResp) -> Unit = {}
    ) {
        // Runs after the request finishes, whether it succeeds or fails, and marks the state as
        // initialised. On an error it logs, ends whichever animation matches loadMore as failed,
        // and calls fail.
        val loadFinish: Function1<Throwable?, Unit> = { th: Throwable? ->
            viewModel.updateInited()
            if (th != null) {
                val reportError = "getReport fail "
                MiscHelpers.reportError(
                    reportError,
                    th,
                    Logger3.tag(this.logTag)
                )
                activity.updateLoadMoreState(loadMore, false)
                fail()
            }
        }
        val action: suspend CoroutineScope.() -> Unit = {
            val resp = Get<ReportListResp?>(ApiPaths.reportList) {
                param("page", page)
                param("size", size)
            }.await()
            if (resp != null) {
                activity.currentPage = resp.page
                activity.totalPages = resp.pages
                // On the last page a refresh is finished as successful first, and then both cases
                // switch the footer to no more data. Any other page just finishes its animation as
                // successful.
                if (resp.page == resp.pages) {
                    if (!loadMore) {
                        activity.updateLoadMoreState(false, true)
                    }
                    activity.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    activity.updateLoadMoreState(loadMore, true)
                }
                success(resp)
            }
            val log = Logger3.tag(activity.logTag)
            log.info("getReport success $resp")
        }
        // The flag only chooses which scope helper runs the request. Both paths send completion to
        // loadFinish.
        if (useContext) {
            AppUtils.createActivityScopeWithDispatcher(activity) { action() }
                .finally { it: Throwable? ->
                loadFinish.invoke(it)
            }
        } else {
            AppUtils.createLifecycleScope(activity) { action() }.finally { it: Throwable? ->
                loadFinish.invoke(it)
            }
        }
    }

    /**
     * isPull true ends a load-more, and false ends a pull-to-refresh. Either way the success flag
     * is forwarded.
     */
    private fun updateLoadMoreState(isPull: Boolean, success: Boolean) {
        if (isPull) {
            viewBinding.refreshLayout.finishLoadMore(success)
        } else {
            viewBinding.refreshLayout.finishRefresh(success)
        }
    }

    /**
     * Mavericks calls this on state changes, and it triggers the same rebuild as the onEach
     * subscription.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }
}
