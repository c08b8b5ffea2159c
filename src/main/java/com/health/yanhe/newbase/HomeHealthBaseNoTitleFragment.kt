/*
 * Base fragment for home health pages that inflates fragment_base_home_health and shows a
 * subclass's Epoxy controller in a recycler view with a staggered grid layout manager. The
 * controller is made lazily during onCreate while its saved state is restored, attached in
 * onCreateView, rebuilt through requestModelBuild on every Mavericks invalidate, and saved again
 * in onSaveInstanceState. Subclasses can read the binding, but only this class assigns it.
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
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentBaseHomeHealthBinding
import androidx.activity.result.contract.ActivityResultContracts
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.doctornew.R
import com.health.yanhe.home2.FullyStaggeredGridLayoutManager
import com.health.yanhe.newbase.controller.BaseEpoxyController

abstract class HomeHealthBaseNoTitleFragment : Fragment(), MavericksView {
    companion object {
        private const val ZERO = 0
    }

    lateinit var binding: FragmentBaseHomeHealthBinding
        private set
    private val epoxyController by lazy { createController() }

    abstract fun createController(): BaseEpoxyController

    fun getController() = epoxyController

    val TAG by lazy { "yhe_".plus(javaClass.simpleName) }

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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_home_health, container, false)
        binding.run {
            recyclerView.setController(epoxyController)
            // The layout manager and the fixed-size flag are set before setupRecyclerView, so the
            // subclass hook runs last and can replace either.
            recyclerView.layoutManager = FullyStaggeredGridLayoutManager()
            // A fixed size tells RecyclerView that adapter changes do not alter its own size,
            // letting it skip re-measuring itself when items change.
            recyclerView.setHasFixedSize(true)
            setupRecyclerView(recyclerView)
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

     /**
      * Empty by default; it is called once per view creation, after the defaults above.
      */
     open fun setupRecyclerView(recyclerView: RecyclerView) {

     }

}
