/*
 * Shows a VIP detail screen whose tabs and action button follow the selected tab and the
 * membership flag held in VipDetailViewModel. onCreate builds the view binding and the Epoxy
 * controller, subscribes invalidate to every state change, and then seeds the selected tab from
 * the route argument. Each invalidate sets the icons, title, tip view and button target, then asks
 * the RecyclerView to rebuild its models from the same state. A user observer keeps the view
 * model's VIP flag in line with VipDataHelper.
 */
package com.health.yanhe.bpvip

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.carousel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.bpvip.viewmodel.VipDetailViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.VipMemberDetailActivityBinding
import app.epoxy.models.BpVipDetailTopLayoutModel
import models.VipDetailTabModel_
import app.util.SportHelpers
import com.health.yanhe.App
import statusbar.StatusBarUtils
import utils.AppHelper
import titlebar.TitleBarHelper2
import viewclick.onClick

@Route(path = "/bpvip/detail")
class VipDetailActivity : RxAppCompatActivity(), MavericksView {

    companion object {
        /**
         * Tab selected when the route passes no "select" extra; 0 is the report tab in invalidate.
         */
        const val DEFAULT_INDEX = 0
    }

    val viewModel: VipDetailViewModel by viewModel()

    /**
     * Filled from the route extra named select by the autowire call in onCreate, and read only
     * once, when seeding the view model.
     */
    @Autowired(name = "select")
    @JvmField
    var select: Int = DEFAULT_INDEX

    /**
     * Resolves to "yhe_VipDetailActivity" for this class.
     */
    private val TAG by lazy { "yhe_${javaClass.simpleName}" }

    override fun invalidate() = withState(viewModel) {
        // Without VIP every tab shows the same upsell, whatever select holds: both icons are
        // hidden and the button opens the payment route.
        if (!it.hasVip) {
            viewBinding.ivExport.isVisible = false
            viewBinding.ivReport.isVisible = false
            viewBinding.tvTitle.setText(getString(R.string.FA1005))
            viewBinding.tipView.visibility = View.VISIBLE
            viewBinding.btnConfirm.onClick { SportHelpers.navigateToRoute("/bpvip/google_pay") }
        } else {
            // Values other than 0, 1 and 2 change nothing here; 2 only hides the tip view, so the
            // icons, title and button keep whatever an earlier state set.
            when (it.select) {
                // report tab
                0 -> {
                    viewBinding.ivExport.isVisible = false
                    viewBinding.ivReport.isVisible = true
                    viewBinding.tvTitle.setText(getString(R.string.FA0819))
                    viewBinding.btnConfirm.onClick { SportHelpers.navigateToRoute("/report/report_start") }
                    viewBinding.tipView.visibility = View.VISIBLE
                }
                // export tab
                1 -> {
                    viewBinding.ivExport.isVisible = true
                    viewBinding.ivReport.isVisible = false
                    viewBinding.tvTitle.setText(getString(R.string.FA0555))
                    viewBinding.btnConfirm.onClick { SportHelpers.navigateToRoute("/bpvip/export_tip") }
                    viewBinding.tipView.visibility = View.VISIBLE
                }
                2 -> {
                    viewBinding.tipView.visibility = View.GONE
                }
            }
        }
        // Runs after every branch so the tab carousel and the header pick up the new select and
        // hasVip values.
        viewBinding.recyclerView.requestModelBuild()
    }

    /**
     * Assigned in onCreate before the state subscription, because invalidate reads it and reading
     * an unset lateinit throws.
     */
    lateinit var viewBinding: VipMemberDetailActivityBinding

    private fun epoxyController() = BaseEpoxyController {
        withState(viewModel) { state ->
            carousel {
                id("tab")
                // Sizes each tab so two and a half fit across, leaving a partly visible tab at the
                // edge.
                numViewsToShowOnScreen(2.5f)
                models(state.tabs.map { tab ->
                    VipDetailTabModel_()
                        .id(tab.toLong())
                        .tab(tab)
                        .select(state.select)
                        .binder(VipDetailTabBinder(state, this@VipDetailActivity))
                })
            }
            // The header goes after the carousel and gets the same select and hasVip values that
            // invalidate uses.
            add(
                BpVipDetailTopLayoutModel()
                    .setDetail()
                    .setSelect(state.select)
                    .setHasVip(state.hasVip)
                    .setOnBindListener(VipExportTimeBinder(this@VipDetailActivity, 1))
            )
        }
    }.apply { isDebugLoggingEnabled = false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelper.getInstance().autowire(this)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this)
        viewBinding = VipMemberDetailActivityBinding.inflate(
            layoutInflater
        )
        viewBinding.recyclerView.setController(epoxyController())
        viewBinding.topBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener {
            this.onBackPressed()
        }
        viewBinding.topBar.setTitle(R.string.FA0553)
        TitleBarHelper2.applyTitleStyle(viewBinding.topBar.titleView)
        setContentView(viewBinding.root)
        // Registered only after viewBinding and the controller exist; every later state change,
        // including the one on the next line, reruns invalidate.
        viewModel.onEach { invalidate() }
        // Seeds the state from the route extra; for example, select 1 opens the screen on the
        // export tab.
        viewModel.updateSelect(select)

        // Membership is VipDataHelper's: the signed-in account's VIP plan; each user change updates it.
        App.instance.userLive.observe(this@VipDetailActivity) {
            val hadVip = viewModel.hasVip()
            Log.i(TAG, "had vip user = $it , vip = $hadVip")
            // Writes only when the flags differ: hadVip false with isVip true gives
            // updateVip(true), while equal flags leave the state unchanged and cause no extra
            // render.
            if (VipDataHelper.isVip() != hadVip) viewModel.updateVip(!hadVip)
        }
    }

    /** The header's first button: the health analysis. */
    fun toDetectActivity() = SportHelpers.navigateToRoute("/analysis/start")

    /** The header's report button: the health report. */
    fun toReportActivity() = SportHelpers.navigateToRoute("/report/report_start")
}
