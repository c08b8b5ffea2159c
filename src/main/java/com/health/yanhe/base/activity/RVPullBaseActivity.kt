/*
 * Base for screens that show an Epoxy-driven RecyclerView inside a refresh layout under a QMUI top
 * bar, built from ActivityRvPullBaseBinding. onCreate attaches the subclass's controller, wires
 * the back button to backClick, sets the title and applies the shared title style, with no top bar
 * hook. Subclasses track paging in pageIndex and pageSize and call finishPull when a refresh or
 * load-more ends.
 */
package com.health.yanhe.base.activity

import android.os.Bundle
import androidx.annotation.StringRes
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.ActivityRvPullBaseBinding
import ui2.SystemBarUtils
import titlebar.TitleBarHelper2

/**
 * 仅带有RecyclerView的基类
 */
abstract class RVPullBaseActivity : RxAppCompatActivity(), MavericksView {

    /**
     * ViewBinding
     */
    private lateinit var viewBinding: ActivityRvPullBaseBinding
    /**
     * 日志Tag，默认为yhe_以及当前类名称
     */
    protected val logTag by lazy {
        "yhe_" + this.javaClass.simpleName
    }
    /**
     * Both start at INITIAL_CODE, 0; nothing in this class updates them, so a subclass keeps them
     * in step with its loads.
     */
    protected var pageIndex = INITIAL_CODE
    protected var pageSize = INITIAL_CODE
    /**
     * 返回按钮点击事件，默认返回
     */
    open var backClick: () -> Unit = {
        finish()
    }

    companion object {
        const val INITIAL_CODE = 0
    }

    /**
     * Final, so every subclass renders Mavericks state through the controller's model build.
     */
    override final fun invalidate() {
        getViewBinding().recyclerView.requestModelBuild()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtils.setupStatusBar(this)
        SystemBarUtils.setupNavigationBar(this)
        viewBinding = ActivityRvPullBaseBinding.inflate(layoutInflater)
        val recyclerView = getViewBinding().recyclerView
        recyclerView.setController(createController().apply {
            setDebugLoggingEnabled(false)
        })
        getViewBinding().titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener {
            backClick()
        }
        // getLayoutId must return a string resource, since getString turns it into the title.
        getViewBinding().titleBar.setTitle(getString(getLayoutId()))
        TitleBarHelper2.instance.applyStyle(getViewBinding().titleBar.getTitleView())
        setContentView(getViewBinding().root)
    }
    /**
     * Ends the load that ran: isLoadMore finishes the load-more footer, otherwise the
     * pull-to-refresh header, as succeeded or failed.
     */
    fun finishPull(isLoadMore: Boolean, success: Boolean) {
        // The caller must pass the isLoadMore value of the load it started, since only that
        // indicator is ended; for example finishPull(true, false) ends the footer as failed and
        // leaves the header untouched.
        if (isLoadMore) {
            getViewBinding().refreshLayout.finishLoadMore(success)
        } else {
            getViewBinding().refreshLayout.finishRefresh(success)
        }
    }

    /**
     * 获取ViewBinding
     */
    fun getViewBinding() = viewBinding

    /**
     * 获取Epoxy控制器
     */
    abstract fun createController(): BaseEpoxyController

    /**
     * 获取页面标题
     */
    @StringRes
    abstract fun getLayoutId(): Int



}
