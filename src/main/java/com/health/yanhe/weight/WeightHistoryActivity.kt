package com.health.yanhe.weight

import android.os.Bundle
import androidx.appcompat.app.w_2
import app.net.ApiClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.weight.controller.WeightHistoryController
import app.databinding.AbstractHistoryListBinding
import observer.HistoryListObserver
import store.WeightStoreHolder
import titlebar.TitleBarHelper
import app.viewmodel3.DeviceListViewModel
import weight.WeightHistoryObserver

@Route(path = "/weight/history")
class WeightHistoryActivity :
    BaseActivity<AbstractHistoryListBinding>(AbstractHistoryListBinding::inflate) {

    private fun loadHistory() {
        ApiClient.api.getWeightList()
            .compose(w_2.R(this, true))
            .subscribe(WeightHistoryObserver(this))
    }

    /**
     * The view model is created against WeightStoreHolder.store, not this activity's own store.
     */
    private val viewModel by viewModelsActivity<DeviceListViewModel>(WeightStoreHolder.store)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.topBar.e(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        )
            .setOnClickListener { finish() }
        viewBinding.topBar.m(getString(R.string.weight_history_title))
        TitleBarHelper.applyStyle(viewBinding.topBar.titleView)

        // Assigned before the deviceList observer is registered and before the first load starts.
        controller = WeightHistoryController(viewModel).apply {
            viewBinding.recyclerView.setController(this)
            viewBinding.recyclerView.setItemSpacingDp(12)
        }

        // The list is rendered on every deviceList change, including changes made after a new
        // record is added elsewhere.
        viewModel.deviceList.observe(this, HistoryListObserver(this, 7))

        viewBinding.refreshLayout.setOnRefreshListener {
            loadHistory()
        }
        // An exception thrown while starting the first load is ignored. Pulling to refresh starts
        // the request again.
        try {
            loadHistory()
        }catch (e:Exception) {

        }
    }

    private lateinit var controller: WeightHistoryController

}
