/*
 * Shows the user's membership page: a header with name, avatar, expiry text and level, plus three
 * quota rows with remaining and total counts. refreshVipInfo fetches the current membership, the
 * free-membership list and the rights in parallel on an io thread. handleFreeCardsAndVipInfo then
 * writes the results into MineVipViewModel on the main thread. Every state change is pushed to
 * MineVipController, so the view model state alone decides what the list shows. Refreshes also
 * follow an activity result, a pay-status event or a refresh event, and a user LiveData observer
 * redraws the header when the user changes.
 */
package com.health.yanhe.vip

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.distinctUntilChanged
import com.health.yanhenew.databinding.ActivityMineVipBinding
import app.helper.HealthViewModel2
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.module.response.CurrentVipAndFreeAndRight
import com.health.yanhe.vip.controller.MineVipController
import com.health.yanhe.vip.viewmodel.MineVipViewModel
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.mine.ui.UserNameUtils
import statusbar.StatusBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import app.net.ApiClient
import titlebar.TitleBarHelper2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.PayStatusEvent
import event.RefreshEvent
import logging.Logger3
import io.reactivex.Observable
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/vip/right")
class MineVipActivity :
    BaseActivity<ActivityMineVipBinding>(ActivityMineVipBinding::inflate),
    MavericksView {

    /**
     * Holds vipData for the header and list for the quota rows; both reach the screen only through
     * the onEach subscription in onCreate.
     */
    val viewModel: MineVipViewModel by viewModel()

    lateinit var controller: MineVipController

    /**
     * Collects the network subscriptions so onDestroy can cancel any request still running.
     */
    private val disposables = CompositeDisposable()


    /**
     * Runs on the main thread after all three requests succeed, and also puts the content layout
     * back after a loading state.
     */
    fun handleFreeCardsAndVipInfo(currentVipAndFreeAndRight: CurrentVipAndFreeAndRight) {
        Logger3.tag("getFreeCardsAndCurrentVipInfo").log(
            "getFreeCardsAndCurrentVipInfo $currentVipAndFreeAndRight"
        )
        viewBinding.stateLayout.showContent()
        // Reads a state snapshot and replaces the whole list. It needs at least three entries:
        // index 0 gets the text counts, 1 the mobile counts and 2 the video counts, and a shorter
        // list throws.
        withState(viewModel) {
            viewModel.updateVipContent(
                listOf(
                    it.list[0].copy(
                        count = currentVipAndFreeAndRight.right.data.textRemain,
                        total = currentVipAndFreeAndRight.right.data.textTotal,
                    ),
                    it.list[1].copy(
                        count = currentVipAndFreeAndRight.right.data.mobileRemain,
                        total = currentVipAndFreeAndRight.right.data.mobileTotal,
                    ),
                    it.list[2].copy(
                        count = currentVipAndFreeAndRight.right.data.videoRemain,
                        total = currentVipAndFreeAndRight.right.data.videoTotal,
                    ),
                )
            )
        }

        var goldFree = false
        var defaultFree = false
        currentVipAndFreeAndRight.freeVipList.forEach {
            if (it.vipId == 1) {
                goldFree = true
            }
            if (it.vipId == 2) {
                defaultFree = true
            }
        }

        //更新当前用户信息
        val user = HealthViewModel2.getInstance().userLive.value as UserBean.User
        // The default head serves as both placeholder and error drawable, so onLoadFailed receives
        // that image as errorDrawable.
        val options = RequestOptions()
            .error(user.defaultHead)
            .placeholder(user.defaultHead)
        //头像
        Glide.with(this)
            .load(user.headImgUrl)
            .apply(options)
            .transform(CircleCrop())
            .into(object : CustomTarget<Drawable>() {
                // Gets the circle-cropped avatar. The header is rebuilt from the current vipData,
                // and vipTime falls back to the fixed text when currentVipView is null.
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
                ) {
                    withState(viewModel) {
                        viewModel.updateVipInfo(
                            it.vipData.copy(
                                name = UserNameUtils.formatter.formatName(user),
                                head = resource,
                                vipTime = user.currentVipView?.maxExpires
                                    ?: "未开通会员",
                                level = user.currentVipView.id
                            )
                        )
                    }
                }

                // Nothing is removed from state here, so vipData keeps the last drawable after
                // Glide clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                // On failure the header is still filled with the name, expiry and level, using the
                // error drawable as the head.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    withState(viewModel) {
                        viewModel.updateVipInfo(
                            it.vipData.copy(
                                name = UserNameUtils.formatter.formatName(user),
                                head = errorDrawable,
                                vipTime = user.currentVipView?.maxExpires
                                    ?: "未开通会员",
                                level = user.currentVipView.id
                            )
                        )
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun refreshVipInfo(hideContent: Boolean) {
        if (hideContent) viewBinding.stateLayout.showLoading()

        // zip emits once, after all three calls return. A failure in any call, or a null data in
        // the first two, goes to the error callback. The result is a two-item list whose second
        // item is the combined response.
        disposables.add(Observable.zip(
            ApiClient.getApi().getCurrentVip(),
            ApiClient.getApi().getFreeVipList(),
            ApiClient.getApi().getVipRight()
        ) { t1, t2, t3 ->
            mutableListOf(t1, CurrentVipAndFreeAndRight(t1.data!!, t2.data!!, t3))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only index 1, the combined object, is used.
                handleFreeCardsAndVipInfo(it[1] as CurrentVipAndFreeAndRight)
            }, {
                it.printStackTrace()
                // The error layout's retry button is wired in onCreate to call
                // refreshVipInfo(true).
                viewBinding.stateLayout.showError()
            }))

    }

    /**
     * Adds a back button that calls onBackPressed and sets the page title with the shared title
     * style.
     */
    private fun initTitleBar() {

        viewBinding.apply {
            topBar.addLeftImageButton(
                R.drawable.nav_icon_back_nor,
                R.id.qmui_topbar_item_left_back
            ).setOnClickListener({
                onBackPressed()
            })

            topBar.setTitle("我的会员")
            TitleBarHelper2.applyTitleStyle(topBar.titleView)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger3.tag("yhe_OnlineAskActivity")
            .log("requestCode $requestCode resultCode $resultCode")
        // Only this request code causes a refresh; resultCode is not checked, and the refresh
        // keeps the current content visible.
        if (requestCode == 10001) {
            refreshVipInfo(false)
        }

    }

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injects any ARouter-annotated fields before the views are set up.
        ARouter.getInstance().inject(this)

        // Registers for payStatus and Event; onDestroy unregisters.
        EventBus.getDefault().register(this)

        StatusBarUtils.setStatusBar(this)

        //顶部栏
        initTitleBar()
        controller = MineVipController()
        controller.setDebugLoggingEnabled(false)
        // The controller must be attached before the onEach subscription below starts sending
        // state.
        viewBinding.recyclerView.setController(controller)

        // Marks the retry button in the error layout as the trigger for onRefresh.
        viewBinding.stateLayout.retryIds = intArrayOf(R.id.btn_retry)
        viewBinding.stateLayout.onRefresh {
            refreshVipInfo(true)
        }

        // Sends every new state to the controller; this is how updateVipContent and updateVipInfo
        // calls reach the screen.
        viewModel.onEach { state ->
            controller.setData(state.vipData, state.list)
        }

        //初始化网络获取数据
        refreshVipInfo(true)

        //更新当前用户信息
        HealthViewModel2.getInstance().userLive.distinctUntilChanged().observe(this) { user ->
            Glide.with(this)
                .load(user.headImgUrl)
                .into(object : CustomTarget<Drawable>() {
                    // Runs for each distinct user value. This load has no circle crop and no
                    // placeholder options, so whichever of the two avatar loads finishes last
                    // decides the head drawable in state.
                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        withState(viewModel) {
                            viewModel.updateVipInfo(
                                it.vipData.copy(
                                    name = UserNameUtils.formatter.formatName(user),
                                    head = resource,
                                    vipTime = user.currentVipView?.maxExpires
                                        ?: "未开通会员",
                                    level = user.currentVipView.id
                                )
                            )
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    // Fills the header from the user even when the avatar fails, with whatever
                    // error drawable Glide passes.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        withState(viewModel) {
                            viewModel.updateVipInfo(
                                it.vipData.copy(
                                    name = UserNameUtils.formatter.formatName(user),
                                    head = errorDrawable,
                                    vipTime = user.currentVipView?.maxExpires
                                        ?: "未开通会员",
                                    level = user.currentVipView.id
                                )
                            )
                        }
                    }
                })
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending requests so no callback touches the views after destroy.
        disposables.dispose()
        // The check makes sure unregister runs only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payStatus(event: PayStatusEvent) {
        // Only a stats value of 0 triggers a refresh; every other value is ignored.
        if (event.stats == 0) {
            refreshVipInfo(false)
        }
    }

    /**
     * Any RefreshEvent reloads the data, whatever it contains, and keeps the current content
     * visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(messageEvent: RefreshEvent) {
        refreshVipInfo(false)
    }

    /**
     * Left empty because rendering is driven by the onEach subscription in onCreate.
     */
    override fun invalidate() {

    }

}
