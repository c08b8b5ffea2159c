/*
 * Base for a month-by-month health data page with the same lifecycle as the day page: an Epoxy
 * list whose data loads once per view lifetime, when the view exists and the page is visible, with
 * the flags reset in onDestroyView. currentDate holds the shown month. addMonths shifts it and
 * reloads, while refreshCurrentDate hands it to the subclass's refreshDate.
 */
package com.health.yanhe.base2

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.FragmentBaseNoTitleGrayBgBinding
import logging.Logger3 as Logger
import app.share.ShareCallback
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.share.ShareHelper
import org.joda.time.DateTime

abstract class BaseHealthDataMonthFragment : Fragment(), MavericksView, ShareCallback {
    private var viewCreated = false
    var visibleToUser = false
    lateinit var binding: FragmentBaseNoTitleGrayBgBinding
    /**
     * Set back to true in onDestroyView and cleared after each lifecycle-triggered loadData.
     */
    private var needsRefresh = true

    /**
     * Built on first access in onCreate's restore call, before any view exists.
     */
    val epoxyController by lazy { createController() }
    val TAG: String by lazy {
        "app_${javaClass.simpleName}"
    }

    var currentDate: DateTime? = DateTime()
    /**
     * Used only to format currentDate in the addMonths log line.
     */
    var datePattern = "yyyy-MM-dd"
    /**
     * lateinit: reading firstDay or lastDay before a subclass assigns them throws.
     */
    lateinit var firstDay: DateTime
    lateinit var lastDay: DateTime
    var visibility = true
    lateinit var shareBitmap: Bitmap

    abstract fun createController(): BaseEpoxyController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        epoxyController.onRestoreInstanceState(savedInstanceState)
        arguments?.let {
            it.getBoolean("server")
            it.getLong("userId")
        }
    }
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_base_no_title_gray_bg,
            container,
            false
        )
        binding.recyclerView.setController(epoxyController)
        return binding.root
    }
    fun postRunnable(block: () -> Unit) {
        binding.recyclerView.post(block)
    }
    abstract fun refreshDate(date: DateTime?)

    /**
     * Passes the possibly null currentDate to the subclass unchanged.
     */
    fun refreshCurrentDate() {
        refreshDate(currentDate)
    }

    abstract fun loadData()

    final override fun onDestroyView() {
        needsRefresh = true
        viewCreated = false
        visibleToUser = false
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard before super destroys the view, while the window token is still
        // reachable.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        super.onDestroyView()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        epoxyController.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EpoxyVisibilityTracker().attach(binding.recyclerView)
        viewCreated = true
        // Loads now if the page was marked visible before the view existed.
        if (visibleToUser && needsRefresh) {
            loadData()
            needsRefresh = false
        }

    }

    fun addMonths(plus: Int) {
        // A null month is replaced with now before shifting.
        if (currentDate == null) {
            currentDate = DateTime()
        }
        // Joda clamps the day to the target month's length, e.g. the 31st plus one month into a
        // 30-day month gives the 30th.
        currentDate = currentDate!!.plusMonths(plus)
        Logger.tag("devtestday").d("----${currentDate!!.toString(datePattern)}")
        // Only loadData runs here; refreshDate is not called.
        loadData()

    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.i("TAGGGG", "setUserVisibleHint$isVisibleToUser")
        if (isVisibleToUser) {
            visibleToUser = true
            // Loads now if the view already exists when the page becomes visible.
            if (viewCreated && needsRefresh) {
                loadData()
                needsRefresh = false
            }
        } else {
            visibleToUser = false
        }
    }

    final override fun invalidate() = binding.recyclerView.requestModelBuild()

    fun onVisibilityStateChanged(visibility: Boolean, view: View) {
        this.visibility = visibility
        if (visibility) {
            // Captures the view as the share image; until a visible callback arrives, shareBitmap
            // is unset and reading it throws.
            shareBitmap = ShareHelper.captureView(view)
        }
        Logger.tag("onVisibilityStateChanged").d("visibilityState $visibility ${view.width}")
    }

    companion object {
        const val ZERO = 0
    }
}
