/*
 * Base fragment for list screens with a title bar above an Epoxy RecyclerView inside a state
 * layout. onCreateView inflates the binding, attaches the controller, lets subclasses adjust the
 * list through initRV and builds the top bar. It then hands the state layout a
 * StateLayoutBaseFragmentRefresh that holds this fragment as its refresh handler.
 */
package com.health.yanhe.newbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.health.yanhe.doctornew.R
import databinding.FragmentBaseStateBinding
import style.TitleStyleHelper

/**
 * RV 上有个 TopBar
 */
abstract class StateLayoutBaseFragment : BaseFragment() {

    lateinit var binding: FragmentBaseStateBinding

    abstract fun loadData()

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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_state, container, false)
        binding.recyclerView.setController(getController())
        initRV(binding.recyclerView)
        initTopBar()
        // Runs after the final initTopBar has added the back button and title, so the title bar
        // passed in is already set up.
        initTopBar(binding.titleBar)
        binding.stateLayout.retryIds = intArrayOf(R.id.btn_retry)
        binding.stateLayout.onRefresh(StateLayoutBaseFragmentRefresh(this))
        return binding.root
    }

    final override fun invalidate() {
        binding.recyclerView.requestModelBuild()
    }
}
