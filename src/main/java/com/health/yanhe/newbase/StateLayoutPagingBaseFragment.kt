/*
 * Base fragment for paged lists: a PagingDataEpoxyController from createController is attached to
 * the RecyclerView inside a state layout with no title bar, and the state layout's refresh calls
 * loadData. It extends Fragment directly instead of BaseFragment, so it sets up the controller and
 * hides the keyboard itself.
 */
package com.health.yanhe.newbase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.doctornew.R
import databinding.FragmentBaseStateNoTitleBinding

/**
 * 分页加载 type
 */
abstract class StateLayoutPagingBaseFragment<T : Any> : Fragment(), MavericksView {
    lateinit var binding: FragmentBaseStateNoTitleBinding

    abstract fun createController(): PagingDataEpoxyController<T>

    /**
     * Lazily created once per fragment and attached to each new view; this fragment writes none of
     * its state into the saved-instance bundle.
     */
    protected val epoxyController by lazy {
        createController()
    }

    private val TAG by lazy {
        "yhe_" + javaClass.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_base_state_no_title, container, false
        )
        binding.recyclerView.setController(epoxyController)
        binding.stateLayout.retryIds = intArrayOf(R.id.btn_retry)
        binding.stateLayout.onRefresh {
            loadData()
        }
        return binding.root
    }

    final override fun invalidate() {
        binding.recyclerView.requestModelBuild()
    }

    abstract fun loadData()

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Final, so subclasses cannot skip hiding the keyboard; it runs before super.onDestroyView
     * while the fragment view and its window token are still available.
     */
    final override fun onDestroyView() {
        // 隐藏输入法窗口
        val imm = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        super.onDestroyView()
    }
}
