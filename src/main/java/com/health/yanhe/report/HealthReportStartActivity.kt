/*
 * Shows the health report start screen: a fixed tip and title header, then the user's reports,
 * paged from the report list endpoint into ReportStartViewModel, whose state changes trigger Epoxy
 * rebuilds. getReportList in the companion fetches one page and records page and pages on the
 * activity. It then settles the refresh layout's load state and hands the response to a callback
 * that replaces or extends the view model's list. The bottom button gates report generation:
 * non-VIP users go to the VIP route, VIP users with incomplete profile data get a confirmation
 * dialog, and the rest run checkAndOpenReport. The activity registers with EventBus in onCreate,
 * unregisters in onDestroy, and reloads the first page whenever a HealthReportAskFinishEvent
 * arrives.
 */
package com.health.yanhe.report

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.api.ApiPaths
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.Get
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.module.request.ReportIdreq
import com.health.yanhe.module.response.CheckResp
import com.health.yanhe.module.response.ReportListResp
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.health.yanhe.App
import app.helper.NumberUtils
import databinding.ActivityHealthReportStartBinding
import app.dialog.AlertDialogBuilder
import event.HealthReportAskFinishEvent
import app.util.SportHelpers
import kotlinx.coroutines.CoroutineScope
import logging.Logger3 as Logger
import app.epoxy.models.CommonTitleItem56BindingModel
import app.epoxy.models.HealthReportEmptyModel
import app.epoxy.models.HealthReportStartReportListItemModel
import app.epoxy.models.HealthReportStartReportListItemNoTopModel
import app.epoxy.models.ReportTextItemModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import report.CancelClickListener
import report.ReportLoadMoreListener
import report.ReportSubmitClickListener
import app.util2.AppUtils
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2
import viewclick.onClick
import java.text.SimpleDateFormat

@Route(path = "/report/report_start")
class HealthReportStartActivity : RxAppCompatActivity(), MavericksView {

    /**
     * Log tag built lazily from the runtime class name, giving yhe_HealthReportStartActivity here.
     */
    private val TAG: String by lazy { "yhe_" + javaClass.simpleName }

    /**
     * Mavericks view model whose reportList and inited flag are read by the Epoxy controller
     * below.
     */
    private val viewModel: ReportStartViewModel by viewModel()

    private lateinit var viewBinding: ActivityHealthReportStartBinding

    /**
     * Paging cursor written by getReportList from each response: page is the last page received
     * and pages the total. Both start at 0, so a load-more before the first response sees page >=
     * pages and reports no more data.
     */
    private var pages: Int = 0
    private var page: Int = startPage

    internal val dateFormat = SimpleDateFormat("yyyy/MM/dd")
    internal val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this)
        EventBus.getDefault().register(this)
        viewBinding = ActivityHealthReportStartBinding.inflate(layoutInflater)
        viewBinding.tvTitle.text = getString(R.string.FA0806)
        viewBinding.ivIcon.setBackgroundResource(R.drawable.icon_healthreport_white)
        viewBinding.clBottomBtn.visibility = View.VISIBLE
        viewBinding.clBottomBtn.onClick {
            // A missing user or membership view counts as no VIP, which sends the user to the VIP
            // route.
            val hasVip = App.instance.userLive.value?.currentVipView?.hasVip ?: false
            if (hasVip) {
                val user = App.instance.userLive.value
                user?.let {
                    // The profile must be complete before a report can be generated. Otherwise a
                    // non-cancelable dialog offers cancel or ReportSubmitClickListener, and the
                    // click ends here without any request.
                    if (!isValidUser(it)) {
                        val dialog = AlertDialogBuilder(this)
                        dialog.apply {
                            create()
                            reset()
                            setTitle(this@HealthReportStartActivity.resources.getString(R.string.notifyTitle)) //设置标题
                            setMessage(this@HealthReportStartActivity.resources.getString(R.string.FA0848))
                            setNegativeButton(
                                this@HealthReportStartActivity.resources.getString(R.string.cancel),
                                CancelClickListener
                            )
                            setPositiveButton(
                                this@HealthReportStartActivity.resources.getString(R.string.FA0849),
                                ReportSubmitClickListener(
                                    this@HealthReportStartActivity,
                                    this@HealthReportStartActivity
                                )
                            )
                            setNonCancelable()
                            show()
                        }

                        return@onClick
                    }
                }
                // Runs the check-then-generate sequence in a coroutine tied to this activity.
                AppUtils.createActivityScopeWithDispatcher(this@HealthReportStartActivity) {
                    checkAndOpenReport()
                }
            } else {
                SportHelpers.navigateToRoute("/vip/report_right")
            }

        }
        // Rebuilds the whole list from current state on every requestModelBuild: two static header
        // items, then either the empty model or one row per report.
        viewBinding.recyclerView.setController(BaseEpoxyController {
            val item1 = ReportTextItemModel()
            item1.setTip()
            item1.setText(getString(R.string.FA0761))
            add(item1)
            val item2 = CommonTitleItem56BindingModel()
            item2.setTitleTotal()
            item2.setTitle(getString(R.string.FA0762))
            add(item2)
            withState(viewModel) { state ->
                when {
                    // The empty model also needs inited, so nothing is shown as empty before the
                    // first request finishes. Because inited is set after success and failure
                    // alike, a failed first load also shows the empty model.
                    state.reportList.isEmpty() && state.inited -> {
                        HealthReportEmptyModel().apply {
                            withEmpty()
                            add(this)
                        }
                    }
                    else -> {
                        // The first report uses the NoTop row model and every later report the
                        // card model. Each row is keyed by its report id and opens that report's
                        // detail on tap.
                        state.reportList.forEachIndexed { index, reportItem ->
                            if (index == 0) {
                                HealthReportStartReportListItemNoTopModel().apply {
                                    id(reportItem.id)
                                    setItem(reportItem)
                                    itemListener = { openReport(reportItem.id) }
                                    setOnBindListener(ReportRowBinder(this@HealthReportStartActivity, 3))
                                    add(this)
                                }
                            } else {
                                HealthReportStartReportListItemModel().apply {
                                    id(reportItem.id)
                                    setReportItem(reportItem)
                                    itemListener = { openReport(reportItem.id) }
                                    setOnBindListener(ReportCardBinder(this@HealthReportStartActivity, 2))
                                    add(this)
                                }
                            }
                        }
                    }
                }
            }


        }.apply { setDebugLoggingEnabled(false) })
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener {
            finish()
        }
        viewBinding.topBar.setTitle(R.string.FA0754)
        TitleBarHelper2.applyTitleStyle(viewBinding.topBar.titleView)
        // Every state change requests a rebuild, alongside invalidate below.
        viewModel.onEach {
            viewBinding.recyclerView.requestModelBuild()
        }
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setOnLoadMoreListener(ReportLoadMoreListener {
            // Example: after page 2 of 3, a load-more requests page 3. Once page reaches pages, no
            // further request is made and the layout is told there is no more data.
            if (page >= pages) {
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                getReportList(this, page + 1, true) { respond ->
                    withState(viewModel) { state ->
                        viewModel.updateReportList(
                            mutableListOf<ReportListResp.ReportItem>().apply {
                                // Existing rows are copied into a new list and the new page is
                                // appended, so the view model receives a fresh list rather than
                                // the state's own. The pages total comes from the newest response.
                                state.reportList.forEach {
                                    add(it.copy())
                                }
                                addAll(respond.list)
                            },
                            respond.pages
                        )
                    }
                }
            }
        })
        viewBinding.refreshLayout.setOnRefreshListener(ReportDetailBinder({
            getReportList(this, 1) {
                viewModel.updateReportList(it.list, it.pages)
            }
        }, 1))
        // Initial load of page 1 in the activity scope; its callback replaces the whole list.
        getReportList(this, 1, activityScope = true) {
            viewModel.updateReportList(it.list, it.pages)
        }

        setContentView(viewBinding.root)


    }

    /**
     * True only when birth, height and weight are all non-empty, neither height nor weight is "0",
     * and NumberUtils.isValidDate accepts birth. A null user yields null fields and so false.
     */
    private fun isValidUser(user: UserBean.User?): Boolean {
        val birth = user?.birth
        val height = user?.nheight
        val weight = user?.nweight
        return !(birth.isNullOrEmpty()
            || height.isNullOrEmpty()
            || weight.isNullOrEmpty()
            || "0" == height || "0" == weight) && NumberUtils.isValidDate(birth)
    }

    /**
     * The requests run strictly one after another, each awaited. A null first response ends
     * silently, and a failed check shows an explanation dialog and stops. A failed data check
     * routes to the ask screen with needCheck false. Otherwise a report is generated, its detail
     * opened and page 1 reloaded so the new report appears in the list.
     */
    private suspend fun CoroutineScope.checkAndOpenReport() {
        val checkResp: CheckResp? = Get<CheckResp?>(ApiPaths.reportCheck) {

        }.await()
        checkResp?.let {
            if (!it.check) {

                // Cancel is disabled, so the dialog closes only through its button.
                CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_explain_layout_button) {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        val tv_title: TextView =
                            v.findViewById<TextView>(R.id.tv_title)
                        val tv_content: TextView =
                            v.findViewById<TextView>(R.id.tv_content)
                        tv_title.text = getString(R.string.FA0837)
                        tv_content.text = getString(R.string.FA0838)
                        val btn: TextView =
                            v.findViewById<TextView>(R.id.tv_button)
                        btn.onClick {
                            dialog.dismiss()
                        }

                    }
                })
                    .setCancelable(false)
                    .setMaskColor(Color.parseColor("#80000000"))
                return
            }
            val checkBpData: CheckResp = Get<CheckResp>(ApiPaths.reportDataCheck) {

            }.await()
            if (!checkBpData.check) {
                ARouter.getInstance().build("/report/ask_start")
                    .withBoolean("needCheck", false).navigation()
                return
            }
            val request = Get<ReportIdreq>(ApiPaths.generateReport).await()
            ARouter.getInstance().build("/report/detail")
                .withString("reportId", request.reportId)
                .navigation()
            getReportList(this@HealthReportStartActivity, 1) {
                viewModel.updateReportList(it.list, it.pages)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

    companion object {

        /**
         * Initial value of page before any response; the requests themselves start from page 1.
         */
        const val startPage: Int = 0

        /**
         * 获取报告列表
         *
         * @param page 请求页数
         * @param loadMore 是否为加载更多
         */
        fun getReportList(
            activity: HealthReportStartActivity,
            page: Int,
            loadMore: Boolean = false,
            activityScope: Boolean = false,
            size: Int = 10,
            fail: () -> Unit = {},
            success: (ReportListResp) -> Unit = {}
        ) {
            // Shared request body for both scope choices. A non-null response updates page and
            // pages, then marks no more data or finishes the load as successful, and only then
            // calls success. A null response skips all of that, including success.
            val action: suspend CoroutineScope.() -> Unit = {
                val result = Get<ReportListResp?>(ApiPaths.reportList) {
                    param("page", page)
                    param("size", size)
                }.await()
                result?.let {
                    activity.page = it.page
                    activity.pages = it.pages
                    // With page 1 of 1, the footer goes straight to no-more-data. With page 1 of
                    // 3, the load-more or refresh finishes successfully.
                    if (it.page == it.pages) {
                        activity.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        UpdateLoadState(activity, loadMore, true)
                    }
                    success(it)
                }
                Logger.tag(activity.TAG).log("getReport success $result")
            }
            // 结束事件
            val loadFinish: (Throwable?) -> Unit = {
                activity.viewModel.updateInited()
                it?.let {
                    // On failure only: logs the error, finishes the load-more or refresh as
                    // unsuccessful and calls fail. The inited flag was already set just above
                    // either way.
                    Logger.tag(activity.TAG).log("getReport fail $it")
                    UpdateLoadState(activity, loadMore, false)
                    fail()
                }

            }
            // activityScope only selects which AppUtils scope runs the request. Both paths pass
            // the thrown error, or null, to loadFinish from finally.
            if (activityScope) {
                AppUtils.createActivityScopeWithDispatcher(activity) {
                    action()
                }.finally { loadFinish(it) }

            } else {
                AppUtils.createLifecycleScope(activity) {
                    action()
                }.finally { loadFinish(it) }
            }
        }

        /**
         * showLoading carries getReportList's loadMore flag: true finishes the load-more footer,
         * false the refresh header. The flag b is passed on as the success result.
         */
        private fun UpdateLoadState(
            activity: HealthReportStartActivity,
            showLoading: Boolean,
            b: Boolean
        ) {

            if (showLoading) activity.viewBinding.refreshLayout.finishLoadMore(b)
            else activity.viewBinding.refreshLayout.finishRefresh(b)
        }
    }


    /** A report row's tap: the report's detail screen. */
    private fun openReport(reportId: String) {
        ARouter.getInstance().build("/report/detail").withString("reportId", reportId).navigation()
    }

    /**
     * Mavericks calls this on state changes; it only rebuilds the Epoxy models.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }
    /**
     * Delivered on the main thread. It replaces the list with a fresh page 1, using the lifecycle
     * scope rather than the activity scope.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun healthReportAskFinishEvent(event: HealthReportAskFinishEvent) {
        getReportList(this, 1) {
            viewModel.updateReportList(it.list, it.pages)
        }
    }


}
