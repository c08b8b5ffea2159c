/*
 * Routed screen for entering a VIP code, drawn as an Epoxy list from VipCodeViewModel state. Its
 * controller reads the current state on every build and emits a header, the code input and a tip,
 * each with click handlers bound to this activity. State changes, through both onEach and
 * invalidate, trigger rebuilds.
 */
package com.health.yanhe.bpvip

import android.os.Bundle
import android.text.TextWatcher
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.bpvip.viewmodel.VipCodeViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import app.databinding.VipMemberCodeActivityBinding
import listener.BackClickListener
import listener.VipCodeObserver
import models.bpVipHomeCodeTip
import models.bpVipHomeHeadLayout
import models.vipCode
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2
import user.UserInfoManager

@Route(path = "/yhevip/code")
class YheVipCodeRVActivity : RxAppCompatActivity(), MavericksView {

    private val TAG by lazy {
        "yhe_${javaClass.simpleName}"
    }

    companion object {
        const val defaultValue = 0
    }

    /**
     * The code actions read this state through withState, so the entered code must be kept here.
     */
    val viewModel: VipCodeViewModel by viewModel()

    /**
     * It is assigned in onCreate before any rebuild can run. Touching it earlier throws.
     */
    lateinit var viewBinding: VipMemberCodeActivityBinding

    lateinit var textWatcher: TextWatcher


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setupStatusBar(this)
        StatusBarUtils.setupStatusBarColor(this)
        viewBinding = VipMemberCodeActivityBinding.inflate(layoutInflater)


        // The builder runs again on each requestModelBuild and always sees the latest state.
        val controller = BaseEpoxyController {
            withState(viewModel) {
                bpVipHomeHeadLayout {
                    // The fixed ids 2, 4 and 6 keep models matched across rebuilds, so they must
                    // stay distinct.
                    id(2)
                    item(it)
                    clickListener(VipCodeClickListener(this@YheVipCodeRVActivity, 2))
                }

                vipCode {
                    id(4)
                    item(it)
                    clickListener(VipFinishCodeBinder(this@YheVipCodeRVActivity, 1))
                }

                bpVipHomeCodeTip {
                    id(6)
                    clickListener(VipCodeTipBinder)
                }
            }
        }
        controller.isDebugLoggingEnabled = false
        viewBinding.recyclerView.setController(controller)


        // Rebuild the list whenever the state changes
        onEach(viewModel) {
            viewBinding.recyclerView.requestModelBuild()
        }

        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener(BackClickListener(this, 1))
        viewBinding.topBar.setTitle(R.string.FA0549)
        TitleBarHelper2.applyTitleStyle(viewBinding.topBar.titleView)

        setContentView(viewBinding.root)
        // If userLive is null, no observer is attached.
        UserInfoManager.Holder.instance.userLive?.observe(this, VipCodeObserver(this))

    }

    /**
     * Mavericks calls this on state updates, and the rebuild picks up the new state.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }


}
