/*
 * Shows a VIP benefits page for health reports: a single Epoxy model, a back button, and a confirm
 * button that routes to the VIP purchase screen. The activity stays registered with EventBus for
 * its whole lifetime and closes itself when a VIP code success event or a refresh event arrives.
 * The three span builders at the end each produce a blue numbered prefix followed by a grey
 * localized heading.
 */
package com.health.yanhe.report

import android.os.Bundle
import com.airbnb.mvrx.MavericksView
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.itxca.spannablex.SpanDsl
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.ActivityHealthReportVipRightBinding
import event.RefreshEvent
import event.VipCodeSuccessEvent
import app.epoxy.models.HealthReportVipRightModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.SportHelpers
import extensions.click
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2

@Route(path = "/vip/report_right")
class HealthReportVipRightActivity : RxAppCompatActivity(), MavericksView {

    companion object {
        const val DEFAULT_VALUE = 0
    }


    lateinit var viewBinding: ActivityHealthReportVipRightBinding

    private val TAG by lazy { "yhe_${javaClass.simpleName}" }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        StatusBarUtils.setStatusBar(this)
        StatusBarUtils.setDarkText(this)
        // Released in onDestroy, where the isRegistered check keeps unregister from running on an
        // instance that is not registered.
        EventBus.getDefault().register(this)

        // 使用ViewDataBinding构造View
        viewBinding =
            ActivityHealthReportVipRightBinding.inflate(layoutInflater)
        with(viewBinding.recyclerView) {
            // The build lambda adds exactly one model on every build.
            setController(BaseEpoxyController {

                add(HealthReportVipRightModel().also {
                    it.setRight()
                    it.setBoundListener(ReportVipBpBinder(it, this@HealthReportVipRightActivity, 0))
                })
            }.apply { setDebugLoggingEnabled(false) })
        }
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                finish()
            }
        viewBinding.topBar.setTitle(R.string.FA0807)

        TitleBarHelper2.applyTitleStyle(viewBinding.topBar.titleView)


        viewBinding.btnConfirm.text = getString(R.string.FA0846)
        viewBinding.btnConfirm.click { SportHelpers.navigateToRoute("/vip/buy") }
        setContentView(viewBinding.root)
        // No view model state drives this list, so one explicit build is requested after the
        // layout is set, which makes the model appear.
        viewBinding.recyclerView.requestModelBuild()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun invalidate() {

        viewBinding.recyclerView.requestModelBuild()
    }

    /**
     * Both subscriptions run on the main thread and only finish the activity, whatever the event
     * carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipCodeSuccessEvent(event: VipCodeSuccessEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(messageEvent: RefreshEvent) {
        finish()
    }


}


/**
 * Builds a two-part span: the prefix "01 " in ARGB color ff386BF5, then the FA0810 string in
 * ff333333. The two classes below repeat this with the prefixes 02 and 03 and their own strings.
 */
class EpoxyTitleSpanFirst(private val activity: HealthReportVipRightActivity) :
    Function1<SpanDsl, Unit> {
    override fun invoke(it: SpanDsl) {
        with(it) {
            "01 ".color("#ff386BF5")
            activity.getString(R.string.FA0810).color("#ff333333")
        }
    }
}

class EpoxyTitleSpanSecond(private val activity: HealthReportVipRightActivity) :
    Function1<SpanDsl, Unit> {
    override fun invoke(it: SpanDsl) {
        with(it) {
            "02 ".color("#ff386BF5")
            activity.getString(R.string.FA0812).color("#ff333333")
        }
    }
}


class EpoxyTitleSpanThird(private val activity: HealthReportVipRightActivity) :
    Function1<SpanDsl, Unit> {
    override fun invoke(it: SpanDsl) {
        with(it) {
            "03 ".color("#ff386BF5")
            activity.getString(R.string.FA0814).color("#ff333333")
        }
    }
}
