/*
 * Shows a list of VIP purchase records. onCreate sets up the top bar and an Epoxy recycler driven
 * by VipRecordController, then starts the first load. Each load runs the API call on the IO
 * scheduler and handles the result on the main thread. The state layout moves from loading to
 * error, empty or content depending on the outcome. A retry from the state layout repeats the
 * whole load.
 */
package com.health.yanhe.vip

import android.os.Bundle
import com.airbnb.mvrx.MavericksView
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.VipHistoryRequest
import com.health.yanhe.module.response.VipHistoryRespond
import com.health.yanhe.vip.controller.VipRecordController
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.databinding.VipRecordActivityBinding
import app.helper.GsonHolder
import app.net.ApiClient
import titlebar.TitleBarHelper2
import statusbar.StatusBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Route(path = "/vip/history")
class VipRecordActivity: BaseActivity<VipRecordActivityBinding>(VipRecordActivityBindingInflater), MavericksView {

    /**
     * Assigned in onCreate before the first load starts, so the success callback can always hand
     * it data.
     */
    lateinit var controller: VipRecordController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this)
        // The left back button closes this screen.
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener {
            finish()
        }
        viewBinding.topBar.setTitle("开通记录")
        TitleBarHelper2.applyTitleStyle(viewBinding.topBar.titleView)
        controller = VipRecordController()
        controller.setDebugLoggingEnabled(false)
        viewBinding.recyclerView.setItemSpacingDp(16)
        viewBinding.recyclerView.setController(controller)
        // Taps on btn_retry inside the state layout fire onRefresh, which runs loadVipHistory
        // again.
        viewBinding.stateLayout.retryIds = intArrayOf(R.id.btn_retry)
        viewBinding.stateLayout.onRefresh {
            loadVipHistory()
        }
        loadVipHistory()
    }

    fun loadVipHistory() {
        // Shown at the start of every load, so a retry replaces the error view with the loading
        // view.
        viewBinding.stateLayout.showLoading()
        // One request with fixed arguments. The list is parsed from the raw data field of
        // BasicResponse, not received as a typed object.
        ApiClient.getApi().getVipHistory(VipHistoryRequest(1, 100))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onError(e: Throwable) {
                    viewBinding.stateLayout.showError()
                }

                override fun onSuccess(response: BasicResponse) {
                    // Missing data and a failed success flag both end in the error view. Gson
                    // parsing happens only when both checks pass.
                    if (response!!.data != null && response.isSuccess) {
                        val data = GsonHolder.GsonInstance.fromJson(
                            response.data, VipHistoryRespond::class.java)
                        // An empty list shows the empty view and leaves the controller's previous
                        // data untouched.
                        if (data.list.isEmpty()) {
                            viewBinding.stateLayout.showEmpty()
                        } else {
                            viewBinding.stateLayout.showContent()
                            controller.setData(data)
                        }
                    } else {
                        viewBinding.stateLayout.showError()
                    }
                }
            })
    }

    /**
     * No Mavericks state is observed here, so there is nothing to redraw.
     */
    override fun invalidate() {

    }
}
