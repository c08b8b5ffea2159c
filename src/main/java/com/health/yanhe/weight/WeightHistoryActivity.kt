/*
 * Lists the user's weight history. The list request runs at start and on every pull-to-refresh,
 * and its reply is handled by WeightHistoryObserver. Rows are drawn by a WeightHistoryController
 * built on a view model obtained with WeightStoreHolder.store. HistoryListObserver, created with
 * this activity and 7, watches that view model's deviceList.
 */
package com.health.yanhe.weight

import android.os.Bundle
import app.net.ApiClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.weight.controller.WeightHistoryController
import app.databinding.AbstractHistoryListBinding
import observer.HistoryListObserver
import store.WeightStoreHolder
import titlebar.TitleBarHelper2
import app.rx.ActivityTransformer
import app.viewmodel3.DeviceListViewModel
import weight.WeightHistoryObserver

@Route(path = "/weight/history")
class WeightHistoryActivity :
    BaseActivity<AbstractHistoryListBinding>(AbstractHistoryListBinding::inflate) {

    private fun loadHistory() {
        ApiClient.getApi().getWeightList()
            .compose(ActivityTransformer(this, true))
            .subscribe(WeightHistoryObserver(this))
    }

    /**
     * Created lazily on first access, which here happens in onCreate when the controller is built.
     */
    val viewModel by viewModelsActivity<DeviceListViewModel>(WeightStoreHolder.store)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.topbar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        )
            .setOnClickListener { finish() }
        viewBinding.topbar.setTitle(getString(R.string.weight_history_title))
        TitleBarHelper2.instance.applyTitleStyle(viewBinding.topbar.titleView)

        // The controller is created before deviceList is observed and before the first load, so it
        // already exists when any result arrives.
        controller = WeightHistoryController(viewModel).apply {
            viewBinding.rvHistory.setController(this)
            viewBinding.rvHistory.setItemSpacingDp(12)
        }

        // The observer is bound to this activity's lifecycle, so updates reach it only while the
        // screen is active.
        viewModel.deviceList.observe(this, HistoryListObserver(this, 7))

        viewBinding.rlRefresh.setOnRefreshListener {
            loadHistory()
        }
        try {
            loadHistory()
        }catch (e:Exception) {

        }
    }

    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var controller: WeightHistoryController

}
