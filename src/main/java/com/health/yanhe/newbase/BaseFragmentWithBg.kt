/*
 * Base fragment that shows a title bar above an Epoxy-driven recycler view inflated from
 * fragment_base_bg. Subclasses supply the controller and the title. The controller is built lazily
 * during onCreate, where its saved state is restored, and is attached in onCreateView. Each
 * Mavericks invalidate asks the recycler view to rebuild its models, and onSaveInstanceState
 * writes the controller's state back.
 */
package com.health.yanhe.newbase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentBaseBgBinding
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import ui2.TitleBarHelper

abstract class BaseFragmentWithBg : Fragment(), MavericksView {
    companion object {
        private const val ZERO = 0
    }

    private lateinit var binding: FragmentBaseBgBinding
    /**
     * Built on first access, which is the restore call in onCreate, so createController must not
     * rely on the view or the binding.
     */
    private val epoxyController by lazy { createController() }

    abstract fun createController(): BaseEpoxyController

    fun getController() = epoxyController
    fun getBinding() = binding
    val TAG by lazy { "yhe_".plus(javaClass.simpleName) }
    abstract val titleText: String

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 必须保存状态
        getController().onRestoreInstanceState(savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_bg, container, false)
        binding.run {
            // The controller is attached before setupRecyclerView runs, so subclass hooks see a
            // list already wired to it.
            recyclerView.setController(epoxyController)
            setupRecyclerView(recyclerView)
            titleBar.run {
                // The back button delegates to finishActivity, so a subclass can change what going
                // back does by overriding that method.
                addLeftImageButton(
                    R.drawable.nav_icon_white_nor,
                    R.id.qmui_topbar_item_left_back
                ).setOnClickListener {
                    finishActivity()
                }
                setTitle(titleText)
                // Runs after setTitle, so a subclass may replace the title or add items to the
                // bar.
                setupTopBar(this)
            }
            TitleBarHelper.applyTitleBar(binding.titleBar.titleView)
        }

        return binding.root
    }

    final override fun invalidate() {
        binding.recyclerView.requestModelBuild()
    }

    final override fun onDestroyView() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, ZERO)
        super.onDestroyView()
    }

    @CallSuper
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 必须保存状态
        getController().onSaveInstanceState(outState)
    }


    open fun setupRecyclerView(recyclerView: RecyclerView) {

    }


    open fun setupTopBar(topBarLayout: QMUITopBarLayout) {

    }

    open fun finishActivity() {
        activity?.finish()
    }
}
