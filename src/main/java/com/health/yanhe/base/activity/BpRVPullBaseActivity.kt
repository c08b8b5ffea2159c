/*
 * Base for screens that show an Epoxy-driven RecyclerView under a QMUI top bar, built from
 * ActivityBpRvPullBaseBinding. onCreate attaches the subclass's controller, wires the back button
 * to backClick, sets the title, calls onTopBarCreated and only then applies the shared title
 * style. As a MavericksView, each state change reaches invalidate, which asks the RecyclerView for
 * a new model build, so the controller must be attached first.
 */
package com.health.yanhe.base.activity

import android.os.Bundle
import androidx.annotation.StringRes
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.ActivityBpRvPullBaseBinding
import ui2.SystemBarUtils
import titlebar.TitleBarHelper2

/**
 * 带有RecyclerView的基类
 */
abstract class BpRVPullBaseActivity : RxAppCompatActivity(), MavericksView {

    /**
     * ViewBinding
     */
    private lateinit var viewBinding: ActivityBpRvPullBaseBinding

    /**
     * 日志Tag，默认为yhe_以及当前类名称
     */
    private val TAG by lazy {
        "yhe_" + this.javaClass.simpleName
    }

    /** The page count of a paged list (its subclass sets it). */
    protected var pageIndex = INITIAL_CODE
    /** The last page loaded (its subclass sets it). */
    protected var pageSize = INITIAL_CODE
    /**
     * 返回按钮点击事件，默认返回
     */
    open var backClick: () -> Unit = {
        finish()
    }

    /**
     * INITIAL_CODE is 0 and is the starting value of both pageIndex and pageSize.
     */
    companion object {
        const val INITIAL_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtils.setupStatusBar(this)
        SystemBarUtils.setupNavigationBar(this)
        viewBinding = ActivityBpRvPullBaseBinding.inflate(layoutInflater)
        val recyclerView = viewBinding.recyclerView
        // createController is called once per onCreate; debug logging is turned off on that
        // instance before it is attached.
        recyclerView.setController(createController().apply {
            setDebugLoggingEnabled(false)
        })
        viewBinding.titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener {
            backClick()
        }
        // getLayoutId must return a string resource, since it is passed to getString as the page
        // title.
        viewBinding.titleBar.setTitle(getString(getLayoutId()))
        onTopBarCreated(viewBinding.titleBar)
        TitleBarHelper2.instance.applyStyle(viewBinding.titleBar.getTitleView())
        setContentView(viewBinding.root)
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

    /**
     * 导航栏初始化钩子
     */
    open fun onTopBarCreated(topBar: QMUITopBarLayout) {

    }

    /**
     * Final, so every subclass renders state through the controller's model build.
     */
    override final fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }
}
