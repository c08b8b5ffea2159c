/*
 * Shows the introductory tip screen of the data export flow, opened through the route
 * /bpvip/export_tip. The activity registers with the default EventBus in onCreate and unregisters
 * in onDestroy. While it is alive, it receives ExportFinish and closes itself when the finish
 * screen's button is tapped. The screen is one BpVipExportTipModel in an Epoxy list, and its next
 * button runs VipTipNavigationAction, which picks the next route from the user's VIP state.
 */
package com.health.yanhe.bpvip

import android.os.Bundle
import com.airbnb.mvrx.MavericksView
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.VipMemberDataExportTipActivityBinding
import export.ExportFinish
import app.epoxy.models.BpVipExportTipModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import click.ViewClickHelper
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2

@Route(path = "/bpvip/export_tip")
class VipDataExportTipActivity : RxAppCompatActivity(), MavericksView {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var viewBinding: VipMemberDataExportTipActivityBinding

    private val TAG by lazy { "yhe_${javaClass.simpleName}" }

    /**
     * Delivered on the main thread; the isFinishing check skips a second finish call if the user
     * has already left this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exportFinish(event: ExportFinish) {
        if (!isFinishing) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the UI is built, so an ExportFinish posted at any point in this
        // activity's life reaches exportFinish.
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this)
        StatusBarUtils.setLightMode(this)
        viewBinding = VipMemberDataExportTipActivityBinding.inflate(layoutInflater)
        viewBinding.recyclerView.setController(BaseEpoxyController {
            add(BpVipExportTipModel().apply {
                setTipId()
                setClickListener { _, holder, _ ->
                    ViewClickHelper.setOnClick(holder.dataBinding.root.findViewById(R.id.btn_next), VipTipNavigationAction(this@VipDataExportTipActivity))
                }
            })
        }.apply { setDebugLoggingEnabled(false) })
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { finish() }
        viewBinding.topBar.setTitle(R.string.FA0222)
        val textView = viewBinding.topBar.getTitleView()
        TitleBarHelper2.getInstance().applyTitleStyle(textView)
        setContentView(viewBinding.root)
        viewBinding.recyclerView.requestModelBuild()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered guard keeps unregister from running on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }
}
