/*
 * Base for screens that show an Epoxy-driven RecyclerView under a visible QMUI top bar, using
 * ActivityRvBaseBinding. onCreate attaches the subclass's controller, sets up the bottom button
 * area, wires the back button to backClick, sets the title, runs onTopBarCreated and then applies
 * the shared title style. Mavericks state changes reach invalidate, which requests a model build
 * by default.
 */
package com.health.yanhe.base.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthanalysis.HealthAnalysisHomeActivity
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.ActivityRvBaseBinding
import ui2.SystemBarUtils
import titlebar.TitleBarHelper2
import widget.singleClick

/**
 * 基类
 */
abstract class RVBaseActivity : RxAppCompatActivity(), MavericksView {

    /**
     * ViewBinding
     */
    private lateinit var viewBinding: ActivityRvBaseBinding

    /**
     * 日志Tag，默认为yhe_以及当前类名称
     */
    private val TAG by lazy {
        "yhe_" + this.javaClass.simpleName
    }

    /**
     * 返回按钮点击事件，默认返回
     */
    open var backClick: () -> Unit = {
        finish()
    }

    companion object {
        const val INITIAL_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtils.setupStatusBar(this)
        SystemBarUtils.setupNavigationBar(this)
        viewBinding = ActivityRvBaseBinding.inflate(layoutInflater)
        // Forced visible whatever the layout declares.
        getViewBinding().titleBar.visibility = View.VISIBLE
        val recyclerView = getViewBinding().recyclerView
        recyclerView.setController(createController().apply {
            setDebugLoggingEnabled(false)
        })
        getViewBinding().clBottomBtn.apply {
            // Only an instance of HealthAnalysisHomeActivity, or a subclass of it, shows the
            // bottom button area and gets a handler; every other screen has it gone with no
            // listener. singleClick sends taps to onBottomButtonClick.
            visibility = if (this@RVBaseActivity is HealthAnalysisHomeActivity) View.VISIBLE else View.GONE
            if (this@RVBaseActivity is HealthAnalysisHomeActivity) {
                //底部按钮的点击事件
                this.singleClick { onBottomButtonClick() }
            }
        }

        getViewBinding().titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener {
            backClick()
        }
        getViewBinding().titleBar.setTitle(getString(getLayoutId()))
        onTopBarCreated(getViewBinding().titleBar)
        TitleBarHelper2.instance.applyStyle(getViewBinding().titleBar.getTitleView())
        setContentView(getViewBinding().root)
    }
    abstract fun createController(): BaseEpoxyController
    /**
     * Does nothing by default; its only caller is the bottom button's handler.
     */
    open fun onBottomButtonClick() {}
    /**
     * Open, so a subclass may replace how a state change is rendered; the default requests a model
     * build.
     */
    override fun invalidate() {
        getViewBinding().recyclerView.requestModelBuild()
    }

    fun getViewBinding() = viewBinding


    /**
     * 获取页面标题
     */
    @StringRes
    abstract fun getLayoutId(): Int

    /**
     * 导航栏初始化钩子
     */
    protected open fun onTopBarCreated(topBar: QMUITopBarLayout) {

    }

    val logT: String
        get() = TAG

}
