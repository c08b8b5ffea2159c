package com.health.yanhe.report

import android.os.Bundle
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import coroutine.createActivityScopeWithDispatcher
import app.databinding.HealthReportDetailBinding
import report.ReportStateViewModel
import statusbar.StatusBarUtils
import java.text.SimpleDateFormat
import viewutil.TitleBarHelper2
import viewutil.ViewClickHelper

/**
 * Opened through ARouter by the path "/report/detail"; a "reportId" extra may be passed with it.
 */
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

    private val viewModel: ReportStateViewModel by viewModel()

    var dateFormat = SimpleDateFormat("yyyy/MM/dd")
    /**
     * "hh" is a 12-hour clock with an AM/PM marker, so 14:05 on 3 March shows as "03/03 02:05 PM".
     */
    var dateTimeFormat = SimpleDateFormat("MM/dd hh:mm a")
    var dateMonthAndDayTimeFormat = SimpleDateFormat("MM/dd")
    var shortDateFormat = SimpleDateFormat("hh:mm a")
    var titles = emptyList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before anything reads reportId, since injection is what copies the extra into
        // it.
        ARouter.getInstance().inject(this)
        StatusBarUtils.setTranslucent(this)
        StatusBarUtils.setLightMode(this)

        binding = HealthReportDetailBinding.inflate(layoutInflater)

        binding.reportList.setController(
            BaseEpoxyController({
            }).apply { setDebugLoggingEnabled(false) }
        )
        binding.topBar
            .e(R.drawable.nav_icon_white_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                finish()
            }

        val tv_pdf = binding.topBar.h(R.string.FA0555, R.id.topbar_right_text_id)
        ViewClickHelper.setSingleClick(tv_pdf, false, {
        })
        binding.topBar.l(R.string.FA0649)
        titles = listOf(
            getString(R.string.FA0725),
            getString(R.string.FA0726),
            getString(R.string.FA0835),
            getString(R.string.FA0836),
            "${getString(R.string.pulse)} (bpm)",
            getString(R.string.FA0727)
        )
        TitleBarHelper2.applyTitleStyle(binding.topBar.titleView)
        // Each state change calls g() on the list, the same call invalidate makes.
        viewModel.onEach {
            binding.reportList.g()
        }
        createActivityScopeWithDispatcher {
            // Always loads with flag 0, inside a scope tied to this activity.
            viewModel.loadData(flags = DEFAULT_FLAG)
        }
        // Set last, after the bar, list and titles are prepared on the inflated binding.
        setContentView(binding.root)
    }

    /**
     * MavericksView entry point; repeats the g() call from the onEach subscription.
     */
    override fun invalidate() {
        binding.reportList.g()
    }
}
