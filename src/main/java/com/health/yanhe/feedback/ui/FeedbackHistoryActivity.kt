/*
 * Shows feedback history as a paged list with pull-to-refresh and load-more. onCreate connects the
 * list controller to the view model's LiveData, so every list written there is rendered, and then
 * loads page 1. loadFeedbackHistory fetches one page of 10 items, parses the response data into
 * FeedBackHistoryRespond and records currentPage and totalCount. It then either appends the page
 * to copies of the shown items or replaces them. Each handled outcome ends the matching refresh or
 * load-more indicator through finishLoading.
 */
package com.health.yanhe.feedback.ui

import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import app.rx.ActivityTransformer
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.feedback.controller.FeedBackHistoryItem
import com.health.yanhe.feedback.controller.FeedBackHistoryRespond
import com.health.yanhe.feedback.controller.FeedbackHistoryController
import com.health.yanhe.module.request.FeedbackListRequest
import com.health.yanhenew.databinding.FeedbackHistoryActivityLayoutBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.net.ApiClient
import titlebar.TitleBarHelper2
import app.zennevik.ErrorToastHelper
import viewmodel.FeedbackHistoryViewModel

/**
 * 反馈历史页面
 */
@Route(path = "/feedback/msg")
class FeedbackHistoryActivity :
    BaseActivity<FeedbackHistoryActivityLayoutBinding>(FeedbackHistoryActivityLayoutBinding::inflate) {

    private val viewModel: FeedbackHistoryViewModel by viewModels()

    private lateinit var feedbackHistoryController: FeedbackHistoryController
    @JvmField
    var currentPage: Int = 0
    @JvmField
    var totalCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置顶部导航栏
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { finish() }
        viewBinding.topBar.setTitle(getString(R.string.feedback_history_title))
        TitleBarHelper2.instance.applyTitleStyle(viewBinding.topBar.getTitleView())

        // 初始化RecyclerView
        val controller = FeedbackHistoryController(viewModel)
        // The controller filters out models with duplicate ids.
        controller.setFilterDuplicates(true)
        viewBinding.recyclerView.setController(controller)
        viewBinding.recyclerView.setItemSpacingDp(12)
        this.feedbackHistoryController = controller

        // 观察数据变化
        viewModel.feedbackLiveData.observe(this) { feedbackHistoryController.setData(it) }

        // 设置下拉刷新加载更多
        viewBinding.refreshLayout.setOnRefreshListener { loadFeedbackHistory(it, 1, false, false) }
        // For example, once page 2 has loaded, load-more asks for page 3 and ends the load-more
        // indicator. Refresh always restarts at page 1.
        viewBinding.refreshLayout.setOnLoadMoreListener { loadFeedbackHistory(it, currentPage + 1, true, false) }

        val refreshLayout = viewBinding.refreshLayout

        // The first load goes through the refresh path, so it ends with finishRefresh.
        this.loadFeedbackHistory(refreshLayout, 1, false, false)
    }

    fun loadFeedbackHistory(refreshLayout: RefreshLayout, page: Int, isLoadMore: Boolean, isRefresh: Boolean) {
      var apiService= ApiClient.getApi()
        // The page size is fixed at 10 items.
        val request: FeedbackListRequest = FeedbackListRequest(page, 10)
        apiService.getFeedbackList(request).compose<BasicResponse>(
            ActivityTransformer(this, false)
        ).subscribe(object : ResponseObserver<Any>() {

            override fun onSuccess(response: Any) {
                val basicResponse: BasicResponse = response as BasicResponse
                if (basicResponse.isSuccess) {

                    val data = basicResponse.data
                    val feedBackHistoryRespond: FeedBackHistoryRespond? = gson.fromJson<FeedBackHistoryRespond?>(data, FeedBackHistoryRespond::class.java)
                    // A null parse result ends loading as successful and leaves the shown list
                    // unchanged.
                    if (feedBackHistoryRespond == null) {
                        finishLoading(isLoadMore, refreshLayout, true)
                        return
                    }
                    // Page and count come from the server's reply, not from the page number that
                    // was requested.
                    currentPage = feedBackHistoryRespond.page
                    totalCount = feedBackHistoryRespond.count

                    if (isLoadMore) {
                        // Builds a new list from copies of the current items, so the controller's
                        // current data is not mutated. The new page is appended after them.
                        val listData = ArrayList<FeedBackHistoryItem?>()
                        if (feedbackHistoryController.getCurrentData() !== null) {
                            @Suppress("UNCHECKED_CAST")
                            for (item in feedbackHistoryController.getCurrentData() as List<FeedBackHistoryItem>) {
                                listData.add(item.copy())
                            }
                        }

                        // A null or empty page adds nothing.
                        val listFama: MutableList<FeedBackHistoryItem?> = if (feedBackHistoryRespond.lists != null
                            && !feedBackHistoryRespond.lists
                                .isEmpty()
                        )
                            ArrayList<FeedBackHistoryItem?>(
                                feedBackHistoryRespond.lists
                            ) else ArrayList<FeedBackHistoryItem?>()
                        listData.addAll(listFama)
                        viewModel.feedbackLiveData.value = listData
                        // For example, currentPage 2 with totalCount 5 keeps load-more enabled.
                        // currentPage 5 with totalCount 5 ends it with the no-more-data state.
                        if (currentPage < totalCount) {
                            finishLoading(
                                isLoadMore,
                                refreshLayout,
                                true
                            )
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        // Refresh replaces the whole list with this page and drops any earlier
                        // pages.
                        finishLoading(isLoadMore, refreshLayout, true)
                        val list: MutableList<FeedBackHistoryItem?> =
                            if (feedBackHistoryRespond.lists != null
                                && !feedBackHistoryRespond.lists
                                    .isEmpty()
                            )
                                ArrayList<FeedBackHistoryItem?>(
                                    feedBackHistoryRespond.lists
                                ) else ArrayList<FeedBackHistoryItem?>()
                        viewModel.feedbackLiveData.value = list
                    }
                } else if (basicResponse.iserr()) {
                    // On an error response the shown items are kept. An empty list is set only
                    // when nothing is shown yet, so the controller still receives a non-null list.
                    if (viewModel.feedbackLiveData.value == null
                        || viewModel.feedbackLiveData.value!!.isEmpty()
                    ) {
                        viewModel.feedbackLiveData.value = ArrayList()
                    }
                    finishLoading(isLoadMore, refreshLayout, false)
                    ErrorToastHelper.showError(basicResponse, getApplicationContext(), 0)
                }
            }

            // A thrown failure follows the same rule as an error response, and then the base
            // observer handles the throwable.
            override fun onError(e: Throwable) {
                if (viewModel.feedbackLiveData.value == null
                    || viewModel.feedbackLiveData.value!!.isEmpty()
                ) {
                    viewModel.feedbackLiveData.value = ArrayList()
                }
                finishLoading(isLoadMore, refreshLayout, false)
                super.onError(e)
            }
        })
    }

    /**
     * Ends whichever indicator started this load and passes on whether it succeeded.
     */
    private fun finishLoading(isLoadMore: Boolean, refreshLayout: RefreshLayout, success: Boolean) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore(success)
        } else {
            refreshLayout.finishRefresh(success)
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
