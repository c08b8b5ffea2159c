/*
 * Shows the "/report/ask_start" screen: one AskStartEpoxyModel in a RecyclerView, wired to a
 * ReportAskStartHandler, under a top bar with a back button and a title. The screen closes when a
 * HealthReportAskFinishEvent arrives on the main thread. needCheck is read by AskStartClickAction
 * to decide whether to query the server before opening the detail screen.
 */
package com.health.yanhe.report

import android.os.Bundle
import com.airbnb.mvrx.MavericksView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.ActivityHealthReportAskBinding
import titlebar.TitleBarHelper2
import event.HealthReportAskFinishEvent
import app.epoxy.models.AskStartEpoxyModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarUtils

@Route(path = "/report/ask_start")
class HealthAskActivity : RxAppCompatActivity(), MavericksView {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val TAG by lazy {
        "yhe_${javaClass.simpleName}"
    }

    /**
     * Stays true unless the launching intent carries a "needCheck" extra.
     */
    @JvmField
    @Autowired(name = "needCheck")
    var needCheck = true

    lateinit var viewBinding: ActivityHealthReportAskBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads needCheck, so that the intent's value replaces the
        // default.
        ARouter.getInstance().inject(this)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this)
        // Registration lasts until onDestroy and lets healthReportAskFinishEvent close this
        // screen.
        EventBus.getDefault().register(this)
        viewBinding = ActivityHealthReportAskBinding.inflate(layoutInflater)
        // Each model build adds a single fresh model whose state is reset and whose listener gets
        // this activity.
        val epoxyController = BaseEpoxyController {
            val learnMore = AskStartEpoxyModel()
            learnMore.resetState()
            learnMore.setListener(ReportAskStartHandler(this@HealthAskActivity, learnMore))
            add(learnMore)
        }
        epoxyController.setDebugLoggingEnabled(false)
        viewBinding.recyclerView.setController(epoxyController)
        viewBinding.topBar.addLeftImageButton(
            R.drawable.icon_arrow_left_white,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener {
            finish()
        }
        viewBinding.topBar.setTitle(R.string.FA0764)
        TitleBarHelper2.applyTitleStyle(viewBinding.topBar.titleView)
        setContentView(viewBinding.root)
        // Triggers the first model build once the controller is attached and the content view is
        // set.
        viewBinding.recyclerView.requestModelBuild()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when still registered, so a repeated or early destroy does not
        // unregister twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun healthReportAskFinishEvent(event: HealthReportAskFinishEvent) {
        finish()
    }

    /**
     * Mavericks calls this on state changes, and it rebuilds the Epoxy models.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }
}
