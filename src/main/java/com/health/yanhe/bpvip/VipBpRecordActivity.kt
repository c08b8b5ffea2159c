/*
 * Shows the signed-in account's VIP purchase history as an Epoxy list inside a state layout. On
 * every build, the controller reads the view model state and emits one top card, then one row per
 * record. Any state change triggers a rebuild. onCreate pushes the user and plan into the view
 * model, then loadData posts one request for up to 1000 records, stores them and switches the
 * layout between loading, empty, content and error.
 */
package com.health.yanhe.bpvip

import android.os.Bundle
import app.api.ApiPaths
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.health.yanhe.bpvip.viewmodel.VipOrderHistoryViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.net.api.respond.VipRecordBean
import com.health.yanhe.user.UserHelper
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import app.databinding.VipRecordActivityBinding
import app.epoxy.models.VipBpRecordModel
import app.epoxy.models.VipTopCardModel
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2
import java.text.SimpleDateFormat

@Route(path = "/bpvip/buy_history")
class VipBpRecordActivity : RxAppCompatActivity(), MavericksView {
    val TAG by lazy { "yhe_" + javaClass.simpleName }
    lateinit var viewBinding: VipRecordActivityBinding
    val viewModel: VipOrderHistoryViewModel by viewModel()
    val timeFormat = SimpleDateFormat("yyyy.MM.dd HH:mm")
    lateinit var dateFormat: SimpleDateFormat
    val validityMillis = 10 * 24 * 60 * 60 * 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this)
        // Built here rather than at declaration because the pattern comes from a string resource,
        // which needs the activity's context.
        dateFormat = SimpleDateFormat(getString(R.string.bp_bip_time))
        viewBinding = VipRecordActivityBinding.inflate(layoutInflater)
        viewBinding.recyclerView.setController(BaseEpoxyController {
            withState(viewModel) { state ->
                VipTopCardModel().apply {
                    setup()
                    state(state)
                }.also { add(it) }
                // A null list yields only the top card.
                for (record in state.list.orEmpty()) {
                    VipBpRecordModel(dateFormat).apply {
                        // Using the record id as the model id keeps rows stable when Epoxy diffs a
                        // rebuilt list.
                        id(record.id)
                        record(record)
                    }.also { add(it) }
                }
            }
        }.apply { setDebugLoggingEnabled(false) })

        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { finish() }
        viewBinding.topBar.setTitle(R.string.FA0595)
        TitleBarHelper2.applyTitleStyle(viewBinding.topBar.titleView)
        setContentView(viewBinding.root)
        viewModel.onEach {
            viewBinding.recyclerView.requestModelBuild()
        }

        // the top card: the signed-in account and its VIP plan
        val user = UserHelper.currentUser
        // Falls back to the plan held on the user object when UserHelper has none; with neither,
        // hasVip is false and the id is 0.
        val vip = UserHelper.currentVipView ?: user?.currentVipView
        viewModel.updateUserInfo(user?.gender, user?.headImgUrl, user?.nickName, vip?.hasVip == true, vip?.id ?: 0)

        viewBinding.stateLayout.retryIds = intArrayOf(R.id.btn_retry)
        // Retry reloads the same single page, with no paging beyond it.
        viewBinding.stateLayout.onRefresh { loadData(page = 1, pagesize = 1000) }
        loadData(page = 1, pagesize = 1000)
    }

    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }

    private fun loadData(page: Int, pagesize: Int) {
        viewBinding.stateLayout.showLoading()
        scopeNetLife {
            val records = Post<List<VipRecordBean>>(ApiPaths.vipHistory) {
                json("page" to page, "pagesize" to pagesize)
            }.await()
            // A null response keeps the previous list, while an empty list replaces it.
            if (records != null) {
                viewModel.updateList(records)
            }
            if (records.isNullOrEmpty()) {
                viewBinding.stateLayout.showEmpty()
            } else {
                viewBinding.stateLayout.showContent()
            }
        }.finally { e ->
            if (e != null) {
                viewBinding.stateLayout.showError()
            }
        }
    }

}
