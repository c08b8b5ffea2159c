/*
 * Provides a base screen that shows an Epoxy list inside a state layout under a title bar.
 * onCreate builds the subclass's controller and attaches it to the list, and each Mavericks
 * invalidate then asks the list to rebuild its models. Subclasses supply the title, the controller
 * and the reload that the state layout calls.
 */
package com.health.yanhe.base.activity

import android.os.Bundle
import androidx.annotation.StringRes
import app.databinding.ActivityStateRvPullBaseBinding
import app.titlebar.TitleBarHelper
import statusbar.StatusBarUtils
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

abstract class RVStatePullBaseActivity : RxAppCompatActivity(), MavericksView {
    val TAG: String by lazy {
        "app_${javaClass.simpleName}"
    }

    /**
     * Assigned in onCreate, so any earlier access throws, including a call to initStateLayout.
     */
    lateinit var viewBinding: ActivityStateRvPullBaseBinding

    @StringRes
    abstract fun getTitleRes(): Int

    abstract fun createController(): BaseEpoxyController
    /**
     * The back button's listener reads this property at tap time, so a subclass may override or
     * reassign it at any point; by default the tap closes the activity.
     */
    open var backClick: () -> Unit = {
        finish()
    }

    abstract fun refreshData()
    /**
     * Call only after onCreate: registers btn_retry as the state layout's retry view and routes
     * its refresh callback to refreshData.
     */
    fun initStateLayout() {
        viewBinding.stateLayout.retryIds = intArrayOf(R.id.btn_retry)
        viewBinding.stateLayout.onRefresh {
            refreshData()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setDarkText(this)
        viewBinding =
            ActivityStateRvPullBaseBinding.inflate(layoutInflater)
        val controller = createController()
        controller.setDebugLoggingEnabled(false)
        viewBinding.recyclerView.setController(controller)
        viewBinding.titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                backClick.invoke()
            }
        viewBinding.titleBar.setTitle(getString(getTitleRes()))
        TitleBarHelper.instance.applyTitleStyle(viewBinding.titleBar.titleView)
        setContentView(viewBinding.root)
    }

    final override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }

}
