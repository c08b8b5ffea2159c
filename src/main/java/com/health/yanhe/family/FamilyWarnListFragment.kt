/*
 * Shows one user's paged warning list through an Epoxy PagingDataEpoxyController and switches the
 * state layout from the paging load state. The factory stores the FollowUserInfok in the fragment
 * arguments, and the intent delegate reads it back as userInfok. Data comes from
 * FamilyWarnHistoryViewModel: refreshData is called, and each PagingData emitted by pageLiveData
 * is submitted to the controller in the view lifecycle scope. The controller's load-state listener
 * then picks loading, error, empty or content.
 */
package com.health.yanhe.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.health.yanhe.family.controller.FamilyWarnHistoryListController
import com.health.yanhe.family.viewmodel.FamilyWarnHistoryViewModel
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.health.yanhe.net.api.respond.WarnListItem
import com.health.yanhe.newbase.StateLayoutPagingBaseFragment
import delegates.intent
import extensions.navigateArgs
import kotlinx.coroutines.launch
import logging.Logger3

class FamilyWarnListFragment : StateLayoutPagingBaseFragment<WarnListItem>() {
    companion object {
        fun getWarnListFragmentInstance (userInfok: FollowUserInfok) = FamilyWarnListFragment ().apply {
            arguments = userInfok.navigateArgs()
        }
    }

    private val viewModel: FamilyWarnHistoryViewModel by fragmentViewModel()

    private val userInfok by intent<FollowUserInfok>()

    /**
     * Casts the base class's controller, which createController builds as a
     * FamilyWarnHistoryListController.
     */
    private val controller get() = epoxyController as PagingDataEpoxyController<WarnListItem>

    var stateListener: (CombinedLoadStates) -> Unit = {
            state ->
        when (state.refresh) {
            LoadState.Loading -> {
                binding.stateLayout.showLoading()
            }
            is LoadState.Error -> {
                binding.stateLayout.showError()
            }
            is LoadState.NotLoading -> {
                // A finished refresh with no built models, such as an empty first page, shows the
                // empty view.
                if (controller.modelCache.getModels().isEmpty()){
                    binding.stateLayout.showEmpty()
                } else binding.stateLayout.showContent()

            }
        }
        Logger3.tag("PagingData").log("controller state ${controller.modelCache.getModels().size} ${userInfok.userId} $state")
    }

    override fun createController(): PagingDataEpoxyController<WarnListItem> = FamilyWarnHistoryListController().apply {
        // Registered at creation so the layout follows every load state of this controller.
        addLoadStateListener(stateListener)
    }

    override fun loadData() {
        viewModel.refreshData()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.pageLiveData.observe(viewLifecycleOwner) {
            // Skips submission once the fragment is no longer attached to its activity.
            if (isAdded) {
                Logger3.tag("PagingData").log("controller again ${controller.modelCache.getModels().size}")
                viewLifecycleOwner.lifecycleScope.launch {
                    // submitData suspends, so it runs in a coroutine in the view's scope and is
                    // cancelled along with the view.
                    controller.submitData(it!!)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        Logger3.tag("FamilyWarnList").log("----${userInfok.userId}")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Logger3.tag("warnlistFrag").log("userid $ userid = ${userInfok?.userId} info = $userInfok")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            refreshData()
            // Each new PagingData replaces the list the controller is showing.
            pageLiveData.observe(viewLifecycleOwner) {
                viewLifecycleOwner.lifecycleScope.launch {
                    controller.submitData(it!!)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
