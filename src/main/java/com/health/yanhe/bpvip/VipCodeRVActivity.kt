/*
 * Screen for entering and redeeming a VIP code, opened through the route declared on the class.
 * Its RecyclerView is driven by an Epoxy controller that reads the view model's current state on
 * each build and emits a header, the code entry model and a tip model. Each state change from the
 * view model requests a rebuild, through both onEach and the invalidate callback. Posting any
 * value to vipCode runs VipCodeSubmitAction, which reads the code from view model state, not from
 * the posted value.
 */
package com.health.yanhe.bpvip

import android.os.Bundle
import android.text.TextWatcher
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.bpvip.viewmodel.VipCodeViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import app.helper.HealthViewModel2 as HealthViewModel
import androidx.lifecycle.MutableLiveData
import app.databinding.VipMemberCodeActivityBinding
import listeners.BackClickListener
import epoxy.vip.VipRecordBinder
import listeners.VipStateObserver
import app.epoxy.models.BpVipHomeCodeTipBindingModel
import app.epoxy.models.BpVipHomeHeadLayoutBindingModel
import app.epoxy.models.VipCodeModel
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2 as TitleBarHelper

@Route(path = "/bpvip/code")
class VipCodeRVActivity : RxAppCompatActivity(), MavericksView {
    companion object {
        const val DEFAULT_INT = 0
    }

    private val TAG by lazy { "yhe_" + javaClass.simpleName }

    val viewModel: VipCodeViewModel by viewModel()

    lateinit var viewBinding: VipMemberCodeActivityBinding

    var textWatcher: TextWatcher? = null

    /** The code the add button sends: each one is activated (VipCodeSubmitAction). */
    val vipCode = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setLightStatusBarIcons(this)
        viewBinding = VipMemberCodeActivityBinding.inflate(layoutInflater)
        // Models are rebuilt from a fresh state snapshot on every build, so the list always
        // reflects the latest code and user state.
        val controller = BaseEpoxyController {
            val vipViewModel = viewModel
            withState(vipViewModel) { state ->
                add(BpVipHomeHeadLayoutBindingModel().withUserId().item(state)
                    .onBind(VipRecordBinder(this@VipCodeRVActivity, 1)))
                add(VipCodeModel().withUser().item(state).clickListener(VipEpoxyBinder(this@VipCodeRVActivity, 1)))
                add(BpVipHomeCodeTipBindingModel().setTipId().setClickListener(VipCodeTipBinder))
            }
        }
        controller.setDebugLoggingEnabled(false)
        viewBinding.recyclerView.setController(controller)
        // RedeliverOnStart re-sends the latest state when the activity starts again, so the list
        // is rebuilt after returning from the background.
        viewModel.onEach(deliveryMode = RedeliverOnStart) { viewBinding.recyclerView.requestModelBuild() }
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener(BackClickListener(this))
        viewBinding.topBar.setTitle(R.string.FA0549)
        TitleBarHelper.applyStyle(viewBinding.topBar.titleView)

        // The binding is fully set up before it becomes the content view.
        setContentView(viewBinding.root)

        // User changes from the shared view model are handed to VipStateObserver for as long as
        // this activity is alive.
        HealthViewModel.getInstance().userLive.observe(this, VipStateObserver(this, 1))
        // The posted string is ignored here; the code is read from the view model state inside the
        // action.
        vipCode.observe(this) { VipCodeSubmitAction(this)() }
    }

    /**
     * Mavericks calls this on state changes; it only asks the controller to rebuild its models.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }
}
