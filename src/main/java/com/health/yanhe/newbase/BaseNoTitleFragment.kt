/*
 * Base fragment without a title bar whose layout, fragment_base_no_title, holds a recycler view
 * driven by an Epoxy controller from the subclass. The controller is created lazily in onCreate
 * while its saved state is restored, attached in onCreateView, and rebuilt by requestModelBuild on
 * every Mavericks invalidate. onSaveInstanceState stores its state again. Every lifecycle entry
 * point except onDestroyView is final, so subclasses customise the page only through the
 * controller.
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
import app.databinding.FragmentBaseNoTitleBinding
import androidx.activity.result.contract.ActivityResultContracts
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController

abstract class BaseNoTitleFragment : Fragment(), MavericksView {
    companion object {
        private const val ZERO = 0
    }

    private lateinit var binding: FragmentBaseNoTitleBinding
    private val epoxyController by lazy { createController() }

    abstract fun createController(): BaseEpoxyController

    fun getBinding() = binding

    fun getController() = epoxyController

    protected val TAG by lazy { "yhe_".plus(javaClass.simpleName) }

    private val alarmDialLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }
    private val takePicLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }

    /**
     * On first creation savedInstanceState is null, and that null is passed straight to the
     * controller.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 必须保存状态
        getController().onRestoreInstanceState(savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_no_title, container, false)
        binding.run {
            recyclerView.setController(epoxyController)
        }
        return binding.root
    }

    final override fun invalidate() {
        binding.recyclerView.requestModelBuild()
    }

    /**
     * Hides the soft keyboard for this fragment's window before the view is torn down; the flag 0
     * requests no special hide behaviour.
     */
    override fun onDestroyView() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, ZERO)
        super.onDestroyView()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 必须保存状态
        getController().onSaveInstanceState(outState)
    }
}
