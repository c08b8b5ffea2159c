/*
 * Shows the online consultation screen, with a controller that renders three consultation entries
 * from the Mavericks view model. This activity fills those entries by fetching the current VIP,
 * the free VIP list and the VIP rights together. ARouter injects the route flags first, so the
 * initial VipState carries them. A load runs on create, on retry, on each RefreshEvent, on request
 * code 10001 and when login later turns true. Each successful load rewrites the entries' counts,
 * recomputes the free-card flags and pushes a new VipState, while Rx subscriptions and the
 * EventBus registration are released in onDestroy.
 */
package com.health.yanhe.vip

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.databinding.OnlineAskActivityBinding
import logging.Logger3 as Logger
import app.net.ApiClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import statusbar.StatusBarUtils
import viewclick.onClick as onDoubleClick
import event.RefreshEvent
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.CurrentVipAndFreeAndRight
import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.controller.OnLineAskController
import com.health.yanhe.vip.viewmodel.OnlineAskViewModel
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.VipState

@Route(path = "/vip/ask_online")
class OnlineAskActivity : BaseActivity<OnlineAskActivityBinding>(OnlineAskActivityBinding::inflate), MavericksView {
    /**
     * Filled from the "vip_level" extra by ARouter.inject in onCreate and stays 0 without it;
     * nothing here reassigns it, so every VipState pushed by this screen uses this route value.
     */
    @JvmField
    @Autowired(name = "vip_level")
    var vipLevel = 0

    @JvmField
    @Autowired(name = "vip_has_normal")
    var hasNormal: Boolean = false

    @JvmField
    @Autowired(name = "vip_has_gold")
    var hasGold: Boolean = false

    /**
     * Must be created before viewModel.onEach is registered, because that callback calls setData
     * on it.
     */
    lateinit var controller: OnLineAskController

    val viewModel: OnlineAskViewModel by viewModel()

    /**
     * Collects every load subscription so onDestroy can drop responses that would otherwise touch
     * the destroyed views.
     */
    private val disposables = CompositeDisposable()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.tag("yhe_OnlineAskActivity").d("requestCode $requestCode resultCode $resultCode")
        // Only request code 10001 reloads, whatever the resultCode, and it does so without the
        // loading view.
        when (requestCode) {
            10001 -> {
                loadData(false)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before updateVipState below, or the route fields would still hold their
        // defaults.
        ARouter.getInstance().inject(this)
        EventBus.getDefault().register(this)

        StatusBarUtils.initStatusBar(this)
        viewBinding.topBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener {
            finish()
        }
        viewBinding.topBar.setTitle("在线咨询")

        controller = OnLineAskController()
        controller.setDebugLoggingEnabled(/* enabled= */false)
        viewBinding.recyclerView.setItemSpacingDp(12)
        viewBinding.recyclerView.setController(controller)
        viewBinding.clAskHistory.onDoubleClick(true) {
            MobclickAgent.onEvent(this@OnlineAskActivity, "Health_015")
            ARouter.getInstance().build("/web/askwebview")
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .withInt("EXTRA_CONTENT_TYPE", 3)
                .navigation(this@OnlineAskActivity)
        }
        // The retry button in the error layout reruns a full load that shows the loading view.
        with(viewBinding.stateLayout) {
            retryIds = intArrayOf(R.id.btn_retry)
            onRefresh {
                loadData(true)
            }
        }
        // handleVipInfo reads state.list[0] to [2], so the view model's state must already hold at
        // least three entries.
        viewModel.onEach { state ->
            controller.setData(state.level, state.list)
        }
        viewModel.updateVipState(VipState(level = vipLevel, hasNormal = hasNormal, hasGold = hasGold))
        loadData(true)
        // collectLatest cancels an unfinished handler when a newer value arrives; a logout (false)
        // triggers nothing here.
        lifecycleScope.launchWhenCreated {
            // Skip the current login state and only react to later changes
            UserHelper.loginState.drop(1).collectLatest {
                Logger.tag(UserHelper.logTag).d("login state mine login $it")
                if (it) {
                    loadData(true)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * EventBus delivers this on the main thread, so loadData can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(messageEvent: RefreshEvent) {
        loadData(false)
    }

    /**
     * Left empty because rendering is driven by the viewModel.onEach callback instead.
     */
    override fun invalidate() {
    }

    /**
     * isInit only decides whether the loading view is shown, so quiet reloads keep the current
     * list visible.
     */
    fun loadData(isInit: Boolean) {
        // Logged-out users see the existing content and no request is sent.
        if (!UserHelper.isLogin()) {
            viewBinding.stateLayout.showContent()
            return
        }
        if (isInit) {
            viewBinding.stateLayout.showLoading()
        }
        // zip emits once, after all three calls succeed; a failed call, or a null data that makes
        // the zipper's !! throw, goes to the error branch.
        val disposable = Observable.zip(
            ApiClient.api().getCurrentVip(),
            ApiClient.api().getFreeVipList(),
            ApiClient.api().getVipRight()
        ) { currentVip, freeVipList, right ->
            CurrentVipAndFreeAndRight(currentVip.data!!, freeVipList.data!!, right)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    handleVipInfo(it)
                },
                {
                    viewBinding.stateLayout.showError()
                }
            )
        disposables.add(disposable)
    }

    private fun handleVipInfo(right: CurrentVipAndFreeAndRight) {
        Logger
            .tag("getFreeCardsAndCurrentVipInfo")
            .d("getFreeCardsAndCurrentVipInfo $right")
        viewBinding.stateLayout.showContent()
        // Entries 0, 1 and 2 take the text, mobile and video rights, and each keeps its other
        // fields. For example, textRemain 2 and textTotal 5 give entry 0 count 2 and total 5.
        withState(viewModel) { state ->
            val list = listOf(
                state.list[0].copy(
                    count = right.right.data.textRemain,
                    total = right.right.data.textTotal,
                    vipLevel = right.currentVipView.id
                ),
                state.list[1].copy(
                    count = right.right.data.mobileRemain,
                    total = right.right.data.mobileTotal,
                    vipLevel = right.currentVipView.id
                ),
                state.list[2].copy(
                    count = right.right.data.videoRemain,
                    total = right.right.data.videoTotal,
                    vipLevel = right.currentVipView.id
                ),
            )
            viewModel.updateVipContent(list)
            // An empty list clears both flags, but a non-empty one only sets flags to true. A list
            // holding just vipId 2, with hasNormal already true, leaves both flags true.
            if (right.freeVipList.isEmpty()) {
                hasNormal = false
                hasGold = false
            } else {
                right.freeVipList.forEach {
                    if (it.vipId == 1) {
                        hasNormal = true
                    }
                    if (it.vipId == 2) {
                        hasGold = true
                    }
                }
            }
            viewModel.updateVipState(VipState(level = vipLevel, hasNormal = hasNormal, hasGold = hasGold))
        }
    }
}
