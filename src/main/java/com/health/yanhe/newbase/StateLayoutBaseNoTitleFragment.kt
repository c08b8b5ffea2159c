/*
 * Same list-in-state-layout setup as StateLayoutBaseFragment but without a title bar: the inflated
 * binding gets the controller, initRV, the btn_retry retry id and a
 * StateLayoutBaseNoTitleFragmentRefresh handler holding this fragment.
 */
package com.health.yanhe.newbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.health.yanhe.doctornew.R
import databinding.FragmentBaseStateNoTitleBinding

abstract class StateLayoutBaseNoTitleFragment : BaseFragment() {

    lateinit var binding: FragmentBaseStateNoTitleBinding

    abstract fun loadData()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_base_state_no_title, container, false
        )
        binding.recyclerView.setController(getController())
        initRV(binding.recyclerView)
        binding.stateLayout.retryIds = intArrayOf(R.id.btn_retry)
        binding.stateLayout.onRefresh(StateLayoutBaseNoTitleFragmentRefresh(this))
        return binding.root
    }

    /**
     * Mavericks calls this on state changes; binding must already be set by onCreateView, or the
     * lateinit access throws.
     */
    final override fun invalidate() {
        binding.recyclerView.requestModelBuild()
    }
}
