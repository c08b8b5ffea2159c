/*
 * Base for screens that show an Epoxy-driven RecyclerView under a QMUI top bar, using
 * ActivityRvBaseBinding with its bottom button area always hidden. onCreate attaches the
 * subclass's controller, wires the back button to backClick, sets the title from getLayoutId, then
 * lets onTopBarCreated adjust the bar before the shared title style is applied. It also offers
 * lazily built RxPermissions and two activity-result launchers for subclasses to start other
 * screens with.
 */
package com.health.yanhe.base.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.ActivityRvBaseBinding
import ui2.SystemBarUtils
import titlebar.TitleBarHelper2

/**
 * 基类
 */
abstract class OTARVBaseActivity : RxAppCompatActivity(), MavericksView {

    /**
     * ViewBinding
     */
    private lateinit var viewBinding: ActivityRvBaseBinding
    /**
     * Built on first access, so RxPermissions(this) is only created when a subclass asks for it;
     * open lets a subclass supply its own.
     */
    open val rxPermissions by lazy {
        RxPermissions(this)
    }
    /**
     * 日志Tag，默认为yhe_以及当前类名称
     */
    private val TAG by lazy {
        "yhe_" + this.javaClass.simpleName
    }
    /**
     * Registered in a field initializer, while the activity is constructed, which meets the
     * Activity Result API's rule that registration happen before the activity is started; the
     * result callback is empty.
     */
    var permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    companion object {
        const val INITIAL_CODE = 0
    }
    /**
     * 返回按钮点击事件，默认返回
     */
    open var backClick: () -> Unit = {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtils.setupStatusBar(this)
        SystemBarUtils.setupNavigationBar(this)
        viewBinding = ActivityRvBaseBinding.inflate(layoutInflater)
        val recyclerView = getViewBinding().recyclerView
        recyclerView.setController(createController().apply {
            setDebugLoggingEnabled(false)
        })
        // Hidden for every subclass; nothing in this class shows it again.
        getViewBinding().clBottomBtn.visibility = View.GONE
        getViewBinding().titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener {
            backClick()
        }
        // getLayoutId must return a string resource, since getString turns it into the title.
        getViewBinding().titleBar.setTitle(getString(getLayoutId()))
        onTopBarCreated(getViewBinding().titleBar)
        TitleBarHelper2.instance.applyStyle(getViewBinding().titleBar.getTitleView())
        setContentView(getViewBinding().root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Final, so every subclass renders Mavericks state through the controller's model build.
     */
    override final fun invalidate() {
        getViewBinding().recyclerView.requestModelBuild()
    }
    /**
     * 导航栏初始化钩子
     */
    protected open fun onTopBarCreated(topBar: QMUITopBarLayout) {

    }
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
     * Yields the lazily built tag, yhe_ followed by the subclass's simple class name.
     */
    val logT: String
        get() = TAG
}
