/*
 * Shows the closing screen of the data export flow, opened through the route /bpvip/export_finish.
 * onCreate styles the status bar and inflates the binding. It gives the recycler view an Epoxy
 * controller that holds one BpVipExportFinishLayoutModel, sets up the top bar, and then requests a
 * model build. The finish button runs FinishAndPostAction, which broadcasts ExportFinish before
 * closing this screen, while the back arrow only closes it.
 */
package com.health.yanhe.bpvip

import android.os.Bundle
import com.airbnb.mvrx.MavericksView
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.VipMemberDataExportTipActivityBinding
import app.epoxy.models.BpVipExportFinishLayoutModel
import click.ViewClickHelper
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2
import java.text.SimpleDateFormat

@Route(path = "/bpvip/export_finish")
class VipDataExportFinishActivity : RxAppCompatActivity(), MavericksView {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in onCreate; invalidate reads it, so invalidate must not run before onCreate has
     * set it.
     */
    lateinit var viewBinding: VipMemberDataExportTipActivityBinding

    private val TAG by lazy { "yhe_${javaClass.simpleName}" }
    private var startTime = 0L
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.initStatusBar(this)
        StatusBarUtils.setLightMode(this)
        startTime = System.currentTimeMillis()
        viewBinding = VipMemberDataExportTipActivityBinding.inflate(layoutInflater)
        viewBinding.recyclerView.setController(BaseEpoxyController {
            add(BpVipExportFinishLayoutModel().apply {
                setTipId()
                // Tapping finish posts ExportFinish so the tip screen closes too, then this
                // screen closes.
                setListener { _, holder, _ ->
                    ViewClickHelper.setOnClick(holder.dataBinding.root.findViewById(R.id.btn_finish), FinishAndPostAction(this@VipDataExportFinishActivity))
                }
            })
        }.apply { setDebugLoggingEnabled(false) })
        // The back arrow only finishes this screen and posts no ExportFinish, so subscribers such
        // as VipDataExportTipActivity are not told to close.
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { finish() }
        viewBinding.topBar.setTitle(R.string.FA0222)
        val textView = viewBinding.topBar.getTitleView()
        TitleBarHelper2.getInstance().applyTitleStyle(textView)
        setContentView(viewBinding.root)
        viewBinding.recyclerView.requestModelBuild()
    }


    /**
     * MavericksView callback; it rebuilds the Epoxy models by rerunning the same controller block
     * set in onCreate.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }
}
