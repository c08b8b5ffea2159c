/*
 * Shows a two-column grid of live lecture items. The items come from a parcelable list passed in
 * the intent under "info", or from the API for the current user's mobile when that list is missing
 * or empty. The request runs on the io scheduler and delivers on the main thread. There, the
 * response drives the state layout (loading, error, empty or content) and hands the list to the
 * controller. Pull-to-refresh and the state layout's retry both call getLastTenLive(true). The
 * controller is created and attached in onCreate before any data can reach it.
 */
package com.health.yanhe.third

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThirdClassDetailFragmentBinding
import app.helper.AppNotifySetter
import app.net.ApiClient
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.third.controller.LastLiveControllernew
import com.health.yanhe.third.respond.LastTenLiveRespond
import com.health.yanhe.third.respond.LastTenLiveRespondItem
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.ThirdBasicResponse
import logging.Logger3
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import titlebar.TitleBarHelper2
import me.jessyan.autosize.utils.AutoSizeUtils

class LiveActivity : BaseActivity<ThirdClassDetailFragmentBinding>(ThirdClassDetailFragmentBinding::inflate) {

    /**
     * Assigned in onCreate before either path that calls setData on it can run.
     */
    lateinit var thirdClassController: LastLiveControllernew

    /**
     * The loading overlay is shown only when showLoading is true: the refresh and retry handlers
     * pass true, while the first fetch from onCreate and the repeat after the token check pass
     * false.
     */
    fun getLastTenLive(showLoading: Boolean) {
        if (showLoading)
            viewBinding.stateLayout.showLoading()
        val user: UserBean.User = AppNotifySetter.currentUser()
        ApiClient.getApi().getLastTenLive(
            user.mobile
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any?>() {

                override fun onSuccess(o: Any?) {
                    // The unchecked cast assumes the API always emits a ThirdBasicResponse; any
                    // other type throws ClassCastException here.
                    val response = o as ThirdBasicResponse<*>
                    // The spinner is cleared before any branch so that every outcome below,
                    // including the early returns, stops it.
                    viewBinding.refreshLayout.isRefreshing = false
                    // On an expired token the request is not processed: withTokenCheck gets one
                    // lambda that repeats the fetch without the overlay and another that shows the
                    // error state.
                    if (response.tokenExpire()) {
                        ThirdFragment1.withTokenCheck({ getLastTenLive(false) }) {
                            viewBinding.stateLayout.showError()
                        }
                        return
                    }
                    if (response.code != 200) {
                        viewBinding.stateLayout.showError()
                        return
                    }
                    // A null payload counts as an error, while a non-null but empty list shows the
                    // empty view instead of the content.
                    if (response.data != null) {
                        if ((response.data as LastTenLiveRespond).isEmpty()) {
                            viewBinding.stateLayout.showEmpty()
                        } else {
                            viewBinding.stateLayout.showContent()
                            thirdClassController.setData(response.data as LastTenLiveRespond)
                        }
                    } else {
                        viewBinding.stateLayout.showError()
                    }
                }

                // A transport failure clears the spinner and shows the error state before the base
                // observer's own handling runs.
                override fun onError(e: Throwable) {
                    viewBinding.refreshLayout.isRefreshing = false
                    viewBinding.stateLayout.showError()
                    super.onError(e)
                }
            })
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the extra is absent, which sends onCreate to the network fetch below.
        val myList1 = intent.getParcelableArrayListExtra<LastTenLiveRespondItem>("info")
        viewBinding.apply {

            thirdClassController = LastLiveControllernew()
            thirdClassController
                .setDebugLoggingEnabled(false)
            val layoutManager = GridLayoutManager(this@LiveActivity, 2)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // With a span count of 2, even adapter positions are the left column. For
                    // example, position 0 gets a 16dp left inset and position 1 gets 6dp, and
                    // every cell gets 8dp above and below.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.left = AutoSizeUtils.dp2px(this@LiveActivity, 16f)
                    } else {
                        outRect.left = AutoSizeUtils.dp2px(this@LiveActivity, 6f)
                    }
                    outRect.top = AutoSizeUtils.dp2px(this@LiveActivity, 8f)
                    outRect.bottom = AutoSizeUtils.dp2px(this@LiveActivity, 8f)


                }

            })
            recyclerView.setController(thirdClassController)

            stateLayout.retryIds(R.id.btn_retry)
            stateLayout.onRefresh {
                getLastTenLive(true)
            }
            refreshLayout.setOnRefreshListener {
                getLastTenLive(true)
            }

            // The passed items are copied into a LastTenLiveRespond because that is the type
            // setData takes here.
            val list = LastTenLiveRespond()

            if (myList1 != null && myList1.isNotEmpty()) {
                myList1.forEach {
                    list.add(it)
                }
                thirdClassController.setData(list)
            } else {
                Logger3.tag("yhe_LiveActivity").log("live data is not null")
                getLastTenLive(false)
            }
        }
        viewBinding.apply {
            // The back button only delegates to onBackPressed.
            topBar.addLeftImageButton(
                R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back
            ).setOnClickListener { this@LiveActivity.onBackPressed() }
            topBar.setTitle("健康讲座")
            TitleBarHelper2.ledTextTV(topBar.titleView)
        }
    }
}
