/*
 * Base fragment with no title bar for dial pages, inflating fragment_dial_base_no_title around a
 * recycler view fed by a subclass's Epoxy controller. The controller is created lazily during
 * onCreate while its saved state is restored, attached in onCreateView, rebuilt on each Mavericks
 * invalidate, and saved again in onSaveInstanceState. Apart from logTag and the onEach helper for
 * following a view model's state, it matches the plain no-title base, except that onCreateView
 * stays open.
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
import app.databinding.FragmentDialBaseNoTitleBinding
import androidx.activity.result.contract.ActivityResultContracts
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController

abstract class DialBaseNoTitleFragment : Fragment(), MavericksView {
    companion object {
        private const val ZERO = 0
    }

    private lateinit var binding: FragmentDialBaseNoTitleBinding
    private val epoxyController by lazy { createController() }

    abstract fun createController(): BaseEpoxyController

    fun getBinding() = binding

    fun getController() = epoxyController

    protected val TAG by lazy { "yhe_".plus(javaClass.simpleName) }

    /**
     * Read-only alias returning the same lazy TAG, which is "yhe_" followed by the concrete
     * subclass's simple name, e.g. yhe_WatchDialFragment for a subclass of that name.
     */
    protected val logTag get() = TAG

    /** Runs action on each state of viewModel while this page is alive. */
    protected fun <S : MavericksState> onEach(viewModel: MavericksViewModel<S>, action: suspend (S) -> Unit) =
        viewModel.onEach(action = action)

    private val alarmDialLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }
    private val takePicLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 必须保存状态
        getController().onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Open for overriding, but binding is private and only set here. An override must call super,
     * or invalidate and getBinding will throw UninitializedPropertyAccessException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dial_base_no_title, container, false)
        binding.run {
            recyclerView.setController(epoxyController)
        }
        return binding.root
    }

    final override fun invalidate() {
        binding.recyclerView.requestModelBuild()
    }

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
