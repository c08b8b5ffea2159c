/*
 * Base fragment for alarm screens that shows an Epoxy-driven list inside a state layout under a
 * title bar. onCreateView inflates the binding, attaches the controller from getController, builds
 * the top bar and wires the state layout's refresh to loadData. After that, Mavericks state
 * changes reach invalidate, which rebuilds the list models.
 */
package com.health.yanhe.newbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.health.yanhe.doctornew.R
import databinding.AlarmFragmentBaseStateBinding
import style.TitleStyleHelper

abstract class AlarmStateLayoutBaseFragment : BaseFragment() {

    lateinit var binding: AlarmFragmentBaseStateBinding

    abstract fun loadData()

    /**
     * Final, and called from onCreateView only after binding is assigned; calling it earlier would
     * hit the uninitialized lateinit binding.
     */
    final override fun initTopBar() {
        binding.titleBar
            .addLeftImageButton(
                R.drawable.nav_icon_back_nor,
                R.id.qmui_topbar_item_left_back
            ).setOnClickListener {
                navigateBack()
            }
        binding.titleBar.setTitle(getTitle())
        TitleStyleHelper.applyTitleStyle(binding.titleBar.titleView)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.alarm_fragment_base_state, container, false)
        binding.recyclerView.setController(getController())
        initTopBar()
        binding.stateLayout.retryIds = intArrayOf(R.id.btn_retry)
        binding.stateLayout.onRefresh {
            loadData()
        }
        return binding.root
    }

    final override fun invalidate() {
        binding.recyclerView.requestModelBuild()
    }
}
