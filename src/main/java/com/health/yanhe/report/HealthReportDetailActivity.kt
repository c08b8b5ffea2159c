/*
 * Shows one health report, chosen by the reportId extra that ARouter injects. onCreate sets up the
 * top bar and an Epoxy list, subscribes to the ReportStateViewModel so that each state change
 * rebuilds the list, and then starts loadData. loadData fetches the report, works out the blood
 * pressure type, and pushes the detail, the totals and nine risk-factor rows into the view model.
 * It then posts HealthReportAskFinishEvent. The screen shows server data only through those view
 * model updates.
 */
package com.health.yanhe.report

import app.api.ApiPaths
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.ReportDetailResp
import event.HealthReportAskFinishEvent
import report.PrData
import org.greenrobot.eventbus.EventBus
import app.helper.AppNotifySetter
import report.ReportStateViewModel
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import app.util2.AppUtils
import app.databinding.HealthReportDetailBinding
import statusbar.StatusBarUtils
import java.text.SimpleDateFormat
import titlebar.TitleBarHelper2
import click.ViewClickHelper

@Route(path = "/report/detail")
class HealthReportDetailActivity : RxAppCompatActivity(), MavericksView {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @JvmField
    @Autowired(name = "reportId")
    var reportId : String? = null

    private val TAG by lazy { "yhe_" + this.javaClass.simpleName }

    /**
     * Binding to inflate your content view.
     */
    lateinit var binding: HealthReportDetailBinding

    val viewModel: ReportStateViewModel by viewModel()

    var dateFormat = SimpleDateFormat("yyyy/MM/dd")
    /**
     * Uses a 12-hour clock with an AM/PM marker in the default locale, so 14:05 on 3 March formats
     * as "03/03 02:05 PM" in English.
     */
    var dateTimeFormat = SimpleDateFormat("MM/dd hh:mm a")
    var dateMonthAndDayTimeFormat = SimpleDateFormat("MM/dd")
    var shortDateFormat = SimpleDateFormat("hh:mm a")
    /**
     * Starts empty and is filled in onCreate with six localized labels; the fifth one appends
     * "(bpm)" to the pulse label.
     */
    var titles = emptyList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before loadData so that reportId holds the routed value when the request is
        // built.
        ARouter.getInstance().inject(this)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this)

        binding = HealthReportDetailBinding.inflate(layoutInflater)

        binding.reportList.setController(
            BaseEpoxyController(EpoxyControllerLambda(this)).apply { setDebugLoggingEnabled(false) }
        )
        binding.topBar
            .addLeftImageButton(R.drawable.nav_icon_white_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                finish()
            }

        val tv_pdf = binding.topBar.addRightTextButton(R.string.FA0555, R.id.topbar_right_text_id)
        ViewClickHelper.click(tv_pdf, 300L, false, InitTitleAction(this))
        binding.topBar.setTitle(R.string.FA0649)
        titles = listOf(
            getString(R.string.FA0725),
            getString(R.string.FA0726),
            getString(R.string.FA0835),
            getString(R.string.FA0836),
            "${getString(R.string.pulse)} (bpm)",
            getString(R.string.FA0727)
        )
        TitleBarHelper2.applyTitleStyle(binding.topBar.titleView)
        // Each state change calls requestModelBuild() on the list, the same call invalidate makes.
        viewModel.onEach {
            binding.reportList.requestModelBuild()
        }
        // loadData hands its results to the view model rather than to views, and the onEach
        // subscription above is already in place to rebuild the list when they arrive.
        AppUtils.createActivityScopeWithDispatcher(this) {
            loadData()
        }
        setContentView(binding.root)
    }

    /**
     * MavericksView entry point; repeats the requestModelBuild() call from the onEach subscription.
     */
    override fun invalidate() {
        binding.reportList.requestModelBuild()
    }

    /**
     * Requests the report by reportId inside a network scope bound to the activity lifecycle and
     * waits for the typed response. A null response ends the block with no view model update and
     * no event. Otherwise both detail updates get the same resolved BP type, so they agree.
     */
    fun loadData() {
        scopeNetLife {
            val reportDetail = Get<ReportDetailResp?>(ApiPaths.reportInfo) {


                param("id", reportId)

            }.await()

            reportDetail?.let { it ->
                // -1 means the report carries no BP type, so the default one is used
                val dm =
                    if (it.report.bpType == -1) AppNotifySetter.getBpStandard() else it.report.bpType


                viewModel.updateReportDetail(it, dm)
                viewModel.updateReportTotalDetail(it, dm)

                it.run {


                    viewModel.run {
                        updateFirstPr(
                            mutableListOf<PrData>(
                                PrData(
                                    0,
                                    getString(R.string.FA0744),
                                    report.factorInfo
                                ),
                                PrData(
                                    1,
                                    getString(R.string.FA0745),
                                    report.factorSmoking
                                ),
                                PrData(
                                    2,
                                    getString(R.string.FA0746),
                                    report.factorBs
                                ),
                                PrData(
                                    3,
                                    getString(R.string.FA0747),
                                    report.factorBf
                                ),
                                PrData(
                                    4,
                                    getString(R.string.FA0748),
                                    report.factorFhocd
                                ),
                                PrData(5, getString(R.string.FA0749), report.factorFat),
                                PrData(6, getString(R.string.FA0750), report.factorHr),
                                PrData(7, getString(R.string.FA0751), report.factorDiet),
                                PrData(8, getString(R.string.FA0752), report.factorSport)
                            )
                        )
                    }



                }
                // Posted only after a non-null response has been pushed into the view model, so
                // subscribers see it only once a report has loaded.
                EventBus.getDefault().post(
                    HealthReportAskFinishEvent()
                )


            }
        }


    }
}
