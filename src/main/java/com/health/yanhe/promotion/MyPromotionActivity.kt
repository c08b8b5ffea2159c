/*
 * Shows the promotion list from ApiPaths.promotionMy. loadData and the pull-to-refresh listener
 * fetch the list and pass it to the view model, and every state change rebuilds the Epoxy models.
 * Each row starts a countdown coroutine when it is bound. The coroutine is tracked per holder, so
 * rebinding a recycled holder cancels the old one. Tapping a row routes through EpoxyRouteAction.
 */
package com.health.yanhe.promotion

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.api.ApiPaths
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.health.yanhe.base.activity.RVStatePullBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.MyPromotionListRespItemItem
import com.health.yanhe.newbase.controller.BaseEpoxyController
import databinding.ItemMyPromotionBinding
import itemmodel.MyPromotionItemModel_
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import promotion.MyPromotionViewModel

@Route(path = "/PROMOTION/mylist")
class MyPromotionActivity : RVStatePullBaseActivity() {

    val viewModel: MyPromotionViewModel by viewModel()

    // Countdown currently running in each holder, keyed by the holder
    private val countdownJobs = mutableMapOf<Any, Job>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any new state, such as the list set by updateMyList, rebuilds the models so the rows
        // follow the latest fetch.
        viewModel.onEach {
            viewBinding.recyclerView.requestModelBuild()
        }
        initStateLayout()
        // The fetch request carries no paging, so there is never more to load.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        // Refresh repeats the fetch without the loading or error screens. finishRefresh runs in
        // finally, so the spinner stops even when the request fails or returns null.
        viewBinding.refreshLayout.setOnRefreshListener {
            scopeNetLife {
                val response: List<MyPromotionListRespItemItem>? =
                    Get<List<MyPromotionListRespItemItem>>(ApiPaths.promotionMy).await()
                if (response != null) {
                    if (response.isEmpty()) {
                        viewBinding.stateLayout.showEmpty()
                    } else {
                        viewBinding.stateLayout.showContent()
                    }
                    viewModel.updateMyList(response)
                }
            }.finally {
                viewBinding.refreshLayout.finishRefresh(true)
            }
        }
        loadData()
    }

    override fun createController(): BaseEpoxyController = BaseEpoxyController {
        withState(viewModel) {
            if (it.myList.isNotEmpty()) {
                it.myList.forEach { item ->
                    // Countdown of the bound item, stopped when the item is unbound
                    var countdownJob: Job? = null
                    val model = MyPromotionItemModel_()
                    // Keying by the item id lets Epoxy match rows across rebuilds.
                    model.id(item.id)
                    model.item(item)
                    // Cancels the job that this item's last bind stored, so a row that is unbound
                    // stops updating its text.
                    model.onUnbind { _, _ ->
                        countdownJob?.cancel()
                    }
                    // A recycled holder may still be running its previous item's countdown.
                    // Cancelling the holder's entry first keeps two loops from writing the same
                    // text view.
                    model.onBind { boundModel, view, _ ->
                        countdownJobs[view]?.cancel()
                        // Launched in lifecycleScope, so the loop is also cancelled when the
                        // activity is destroyed.
                        countdownJob = lifecycleScope.launch {
                            countdown(
                                this,
                                boundModel,
                                view.dataBinding as ItemMyPromotionBinding,
                                this@MyPromotionActivity
                            )
                        }.also { countdownJobs[view] = it }
                        // The listener is set again on every bind, so a recycled root routes to
                        // the model that is bound now.
                        view.dataBinding.root.setOnClickListener {
                            EpoxyRouteAction(view, boundModel).invoke()
                        }
                    }
                    add(model)
                }
            }
        }
    }

    override fun getTitleRes(): Int {
        return R.string.FA0972
    }

    override fun refreshData() {
        loadData()
    }

    /**
     * Shows loading, then empty, content or error by the result. A null body shows error, and so
     * does any exception that reaches finally, such as a network failure.
     */
    fun loadData() {
        scopeNetLife {
            viewBinding.stateLayout.showLoading()
            val response: List<MyPromotionListRespItemItem>? =
                Get<List<MyPromotionListRespItemItem>>(ApiPaths.promotionMy).await()
            if (response != null) {
                if (response.isEmpty()) {
                    viewBinding.stateLayout.showEmpty()
                } else {
                    viewBinding.stateLayout.showContent()
                }
                viewModel.updateMyList(response)
            }
            if (response == null) {
                viewBinding.stateLayout.showError()
            }
        }.finally {
            // it is the throwable, which is null when the scope finished normally.
            if (it != null) {
                viewBinding.stateLayout.showError()
            }
        }
    }
}
