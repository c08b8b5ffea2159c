/*
 * Shows the blood pressure readings stored in the local database for the user id from UserHelper
 * (type 0, high pressure above zero) as a paged, pull-to-refresh list grouped by day. loadPageData
 * counts the matching rows on a refresh to get the page count, then reads one page, newest day
 * first, on the IO dispatcher. It passes that page to a callback that either replaces or extends
 * the list in BpListViewModel and regroups it with groupByDay. Each state emission rebuilds the
 * list through createController, and a VIP-limit overlay is shown or hidden on every resume.
 */
package com.health.yanhe.bloodpressure.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import android.content.Context
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.BpRVPullBaseActivity
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.user.UserHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import app.net.DaoManager
import widget.singleClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.calendar.SettingsClickListener
import app.epoxy.models.BpRecordModel
import app.epoxy.models.EmptyRecordModel
import com.alibaba.android.arouter.launcher.ARouter
import logging.Logger3
import models.DateHeaderModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import health.DateFormats.dateFormat

/**
 * Description:血压的历史页面
 */
@Route(path = "/history/list")
class BpHistoryActivity : BpRVPullBaseActivity() {
    /**
     * Number of records per page, used both to turn the row count into a page count and as the
     * offset step and limit of each page query.
     */
    private var rowsPerPage = 10
    /**
     * Holds both the flat record list and its day groups, plus the no-more flag; createController
     * draws from bpGroupList.
     */
    private val viewModel: BpListViewModel by viewModel()


    /**
     * Adds the export icon on the right of the top bar, and its clicks go to the shared history
     * export listener.
     */
    override fun onTopBarCreated(topBar: QMUITopBarLayout) {
        topBar.addRightImageButton(
            R.drawable.icon_exportfile,
            R.id.title_right_export_id
        ).setOnClickListener(SettingsClickListener.historyExportClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping the VIP limit overlay opens the VIP limit dialog.
        getViewBinding().clVipLimit.singleClick { VipDataHelper.showVipLimitDialog() }
        // Every state emission, including the one redelivered on start, switches the state layout
        // to its content view and rebuilds the list.
        viewModel.onEach(RedeliverOnStart) {
            getViewBinding().stateLayout.showContent()
            invalidate()
        }

        // Load-more callback: appends the new page to the list already in state, then regroups the
        // whole combined list, so a day split across two pages joins into one group if its records
        // are adjacent.
        val loadMoreDataRefresh: (List<VBloodPressure>) -> Unit = {
            withState(viewModel) { state ->
                val toMutableList = state.list.toMutableList()
                toMutableList.addAll(it)
                viewModel.updateBpList(toMutableList)
                val groupList = groupByDay(this, toMutableList)
                viewModel.updateBpGroupList(groupList)
            }
        }
        // pageSize holds the last loaded page index and pageIndex the total page count, so once
        // the loaded index reaches the count the footer is closed instead of querying.
        fun onLoadMore() {
            if (pageSize >= pageIndex) {
                getViewBinding().refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                loadPageData(pageSize + 1, true, loadMoreDataRefresh)
            }
        }

        getViewBinding().refreshLayout.setOnLoadMoreListener { onLoadMore() }


        // Refresh callback: replaces the list with the fresh first page and rebuilds the groups
        // from it alone.
        val refreshDataBlock: (List<VBloodPressure>) -> Unit = {
            withState(viewModel) { state ->
                viewModel.updateBpList(it)
                val groupList = groupByDay(this, it)
                viewModel.updateBpGroupList(groupList)
            }
        }

        fun onLoadRefresh() {
            loadPageData(START_PAGE, false, refreshDataBlock)
        }

        getViewBinding().refreshLayout.setOnRefreshListener { onLoadRefresh() }

        // First load on create fetches page 0 as a refresh, so the page count is computed before
        // any load-more.
        loadPageData(START_PAGE, false, refreshDataBlock)
    }




    /** A non-member sees the history under the VIP limit overlay; a member sees it whole (read each time it shows). */
    override fun onResume() {
        super.onResume()
        getViewBinding().clVipLimit.visibility = if (VipDataHelper.needVipLimit()) View.VISIBLE else View.GONE
    }

    private fun loadPageData(
        requestPage: Int,
        isLoadMore: Boolean,
        refreshData: (List<VBloodPressure>) -> Unit
    ) {
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                // Only a refresh recounts the rows; a load-more reuses the page count from the
                // last refresh.
                if (!isLoadMore) {
                    val data =
                        DaoManager.daoSession.bloodPressureDao.queryBuilder()
                            .where(
                                BloodPressureDao.Properties.Type.eq(0),
                                BloodPressureDao.Properties.UserId.eq(UserHelper.getUserId()),
                                BloodPressureDao.Properties.HighPressure.gt(0)
                            )
                            .count().toInt()
                    // Rounds up, for example 23 rows give 23 / 10 = 2.3, so 3 pages (0, 1, 2);
                    // zero rows give 0 pages.
                    pageIndex = Math.ceil((data / rowsPerPage.toFloat()).toDouble()).toInt()
                    pageSize = START_PAGE
                }
                // Page query: for page 2 with 10 rows per page this skips 20 rows and returns at
                // most 10, here the last 3.
                val data: MutableList<BloodPressure> =
                    DaoManager.daoSession.bloodPressureDao.queryBuilder().orderDesc(BloodPressureDao.Properties.DayTimestamp)
                        .where(
                            BloodPressureDao.Properties.Type.eq(0),
                            BloodPressureDao.Properties.UserId.eq(UserHelper.getUserId()),
                            BloodPressureDao.Properties.HighPressure.gt(0)
                        )
                        .offset(requestPage * rowsPerPage).limit(rowsPerPage).list()
                // Records which page was just loaded before the callback runs.
                pageSize = requestPage
                refreshData(data.transformToVmodel(this@BpHistoryActivity))
            }

            withContext(Dispatchers.Main) {
                // The loaded page is the last one, for example page 2 of 3, so the footer shows no
                // more data and the view model is told so; a refresh also closes its header here.
                if (pageSize == pageIndex - 1) {
                    if (!isLoadMore) {
                        getViewBinding().refreshLayout.finishRefresh(true)
                    }
                    getViewBinding().refreshLayout.finishLoadMoreWithNoMoreData()
                    viewModel.updateNoMore(true)
                } else {
                    // More pages remain, or there are no rows at all (0 is not -1), so only the
                    // running refresh or load-more indicator is finished.
                    viewModel.updateNoMore(false)
                    when {
                        isLoadMore -> {
                            getViewBinding().refreshLayout.finishLoadMore(true)
                        }
                        else -> {
                            getViewBinding().refreshLayout.finishRefresh(true)
                        }
                    }
                }
            }
            Logger3.withTag("yhe_BpHistoryActivity").log("total page $pageIndex  current page $pageSize request page $requestPage")
        }
    }

    /**
     * An empty group list shows one empty-record row; otherwise each day run becomes a date header
     * taken from its first record plus a group of record rows.
     */
    override fun createController(): BaseEpoxyController = buildController(
        viewModel
    ) { state ->
            if (state.bpGroupList.isEmpty()) {
                add(EmptyRecordModel().apply { id("empty") })
            } else {
                state.bpGroupList.forEachIndexed { index, data ->
                    add(DateHeaderModel().apply {
                        id("date_$index")
                        date(
                            dateFormat.format(data[0].dayTimestamp * 1000)
                        )
                    })
                    add(GroupModel_().apply {
                        id("group_$index")
                        layout(R.layout.family_health_common_group)
                        data.forEachIndexed { index1, item ->
                            add(BpRecordModel().apply {
                                id(item.id)
                                bpData(item)
                                // Every row except the last in its day group shows a split line.
                                showSplitLine(index1 != data.size - 1)
                                // Opening a record routes to the detail page with the record
                                // passed as the "bpinfo" parcelable.
                                detailClick {
                                    ARouter.getInstance().build("/history/detail")
                                        .withParcelable("bpinfo", item)
                                        .navigation(it.context)
                                }
                            })
                        }
                    })
                }
            }

        }

    override fun getLayoutId(): Int = R.string.FA0215



    companion object{
        // Splits the records into runs of consecutive items that fall on the same UTC day
        fun groupByDay(
            bp: BpHistoryActivity,
            data: List<VBloodPressure>
        ): MutableList<MutableList<VBloodPressure>> {
            val groupList = mutableListOf<MutableList<VBloodPressure>>()
            var lastBp = mutableListOf<VBloodPressure>()
            // Compares each record only with the one before it, so the same day split by another
            // day, such as A, A, B, A, gives three groups [A, A], [B], [A].
            data.forEachIndexed { index, bloodPressure ->
                val lastItem = index.takeIf { it > 0 }?.let { data[index - 1] }
                // Timestamps are in seconds, so they are multiplied by 1000 before the UTC date is
                // taken.
                val currentDate = DateTime(bloodPressure.dayTimestamp * 1000L, DateTimeZone.UTC)
                val lastDate = lastItem?.let {
                    DateTime(
                        it.dayTimestamp * 1000L,
                        DateTimeZone.UTC
                    )
                }
                // A new group starts at the first record or when the UTC date changes; it is added
                // to groupList at once and filled by later records.
                lastBp = if (lastItem == null || lastDate?.toLocalDate() != currentDate.toLocalDate()
                ) mutableListOf<VBloodPressure>().also { groupList.add(it) } else lastBp
                lastBp.add(bloodPressure)
            }
            return groupList
        }
        /**
         * Pages are zero-based; both the first load and pull-to-refresh request this page.
         */
        private const val START_PAGE = 0

    }
}

/** The records as the history shows them: a day reading with its device (code) and source (watch id). */
fun List<BloodPressure>.transformToVmodel(context: Context): List<VBloodPressure> = map {
    // A missing id becomes 0, and a missing code or watch id becomes an empty string.
    VBloodPressure(
        HealthDataType.day, it.id ?: 0L, it.highPressure, it.lowPressure, it.pulse, it.dayTimestamp,
        deviceType = it.code ?: "", deviceSource = it.watchId ?: "", rt = it.rt
    )
}
