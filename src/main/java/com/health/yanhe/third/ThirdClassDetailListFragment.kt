/*
 * Shows a paged two-column grid of classes for a ClassTagRespondItem that must be passed in the
 * arguments under "info". A view model built by a factory from that item exposes pagingData as
 * LiveData. Starting at the first onResume of each view, every emission cancels the previous
 * submit job and submits the new data to the controller. The controller's load state listener maps
 * the refresh state to the loading, error, empty or content view. isObserving makes the
 * registration happen once per view, not on every resume.
 */
package com.health.yanhe.third

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThirdClassDetailFragmentBinding
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.controller.ThirdClassController
import com.health.yanhe.third.respond.ClassTagRespondItem
import com.health.yanhe.third.viewmodel.ThirdClassListViewModel
import logging.Logger3
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ThirdClassDetailListFragment : Fragment() {
    lateinit var viewModel: ThirdClassListViewModel

    lateinit var thirdClassController: ThirdClassController

    /**
     * Set in onCreateView; every later access goes through ?. so a null binding skips the UI
     * update.
     */
    private var binding: ThirdClassDetailFragmentBinding? = null

    /**
     * True once this view's pagingData observer and retry handler are registered; reset in
     * onCreateView and onDestroyView so a new view registers its own.
     */
    private var isObserving = false

    /**
     * Holds the coroutine currently running submitData, so that at most one submission is active
     * at a time.
     */
    private var submitJob: Job? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        isObserving = false
        binding = ThirdClassDetailFragmentBinding.inflate(inflater, container, false)
        // The !! throws NullPointerException when the fragment is created without the "info"
        // argument.
        val model = this.arguments?.getParcelable<ClassTagRespondItem>("info")!!
        val factory = ThirdClassListViewModel.Factory(model)
        // Scoped to the fragment, so a recreated view reuses the same view model, and the factory
        // is used only on first creation.
        viewModel = ViewModelProvider(this, factory).get(ThirdClassListViewModel::class.java)
        binding?.apply {
            thirdClassController = ThirdClassController()
            thirdClassController.adapter

            thirdClassController
                .setDebugLoggingEnabled(false)
            val layoutManager = GridLayoutManager(activity, 2)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Same insets as the live list: 16dp left for even positions, 6dp for odd
                    // positions, and 8dp top and bottom.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.left = AutoSizeUtils.dp2px(getActivity(), 16f)
                    } else {
                        outRect.left = AutoSizeUtils.dp2px(getActivity(), 6f)
                    }
                    outRect.top = AutoSizeUtils.dp2px(getActivity(), 8f)
                    outRect.bottom = AutoSizeUtils.dp2px(getActivity(), 8f)


                }

            })
            recyclerView?.setController(thirdClassController)

            // Registered once per view and removed in onDestroyView; this works because the
            // listener is a stored property, so both calls pass the same lambda instance.
            thirdClassController.addLoadStateListener(loadStateListener)

        }
        return binding?.root
    }

    /**
     * Only the refresh state is mapped; append and prepend states leave the state layout
     * unchanged.
     */
    private var loadStateListener: (CombinedLoadStates) -> Unit = { loadStates ->
        when (loadStates.refresh) {
            is LoadState.Loading -> {
                binding?.stateLayout?.showLoading()
            }

            is LoadState.Error -> {

                binding?.stateLayout?.showError()
            }

            is LoadState.NotLoading -> {
                // A finished refresh with no built models shows the empty view; the cast assumes
                // the model cache returns an ArrayList.
                if ((thirdClassController.modelCache.getModels() as ArrayList<*>).isEmpty()) {
                    binding?.stateLayout?.showEmpty()
                } else
                    binding?.stateLayout?.showContent()
            }
        }
        Logger3.tag("PagingData").log("controller state $loadStates")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        isObserving = false
        // Cancelling stops a pending submission that would otherwise keep feeding the controller
        // after this view is gone.
        submitJob?.cancel()
        submitJob = null
        thirdClassController.removeLoadStateListener(loadStateListener)
    }

    override fun onResume() {
        super.onResume()

        if (!isObserving) {

            binding?.stateLayout?.run {
                retryIds(R.id.btn_retry)
                onRefresh {
                    // A retry restarts paging through the controller, whose new load states then
                    // return through loadStateListener.
                    thirdClassController.refresh()
                }
            }
            // Observing with viewLifecycleOwner detaches the observer when the view is destroyed.
            // Because submitData suspends, it is launched in viewModelScope, and cancelling the
            // previous job lets newer data replace it.
            viewModel.pagingData.observe(viewLifecycleOwner, {
                submitJob?.cancel()
                submitJob = viewModel.viewModelScope.launch {
                    // The !! throws if the LiveData ever emits null.
                    thirdClassController.submitData(it!!)
                }
            })
            isObserving = true
        }
    }

    companion object

}
