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

abstract class BaseHealthDataDayFragment : Fragment(), MavericksView, ShareCallback {
    private var viewCreated = false
    var visibleToUser = false
    /**
     * True until loadData has run for the current view.
     */
    private var needsRefresh = true
    lateinit var binding: FragmentBaseNoTitleGrayBgBinding
    lateinit var shareBitmap: Bitmap
    /**
     * Created on first access, which is the restore call in onCreate, so createController must not
     * depend on the view.
     */
    val epoxyController by lazy { createController() }
    var visibility = true
    val TAG: String by lazy {
        "app_${javaClass.simpleName}"
    }
    var selectedDate: DateTime? = DateTime()

    /**
     * Seconds since the epoch; 0 means no stored date.
     */
    var storedTimestamp: Long = 0L

    abstract fun loadData()

    /**
     * 时间戳（秒）不为0时先应用到选中日期
     */
    fun applyStoredDate() {
        if (storedTimestamp != 0L) {
            // Converts seconds to milliseconds, e.g. 86400 becomes 86400000 ms, one day after the
            // epoch.
            selectedDate = DateTime(storedTimestamp * 1000)
        }
        // Runs even when nothing is stored, passing the current selectedDate, which may be null.
        onDateChanged(selectedDate)
    }

    abstract fun onDateChanged(date: DateTime?)

    /**
     * Negative values go back; e.g. addDays(-1) moves to the previous day, and the subclass sees
     * the new date before data reloads.
     */
    fun addDays(plus: Int) {
        // A null date is replaced with now, so shifting starts from today.
        if (selectedDate == null) {
            selectedDate = DateTime()
        }
        selectedDate = selectedDate!!.plusDays(plus)
        onDateChanged(selectedDate)
        loadData()
    }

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
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_base_no_title_gray_bg,
            container,
            false
        )
        binding.recyclerView.setController(epoxyController)
        return binding.root
    }
    /**
     * 简单post，不考虑其他情况
     */
    fun postRunnable(block: () -> Unit) {
        // Requires onCreateView to have run, since binding is lateinit.
        binding.recyclerView.post(block)
    }

    final override fun onDestroyView() {
        needsRefresh = true
        viewCreated = false
        visibleToUser = false
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides any soft keyboard while the view and its window token still exist, before super
        // tears the view down.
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
        // Covers the page becoming visible before its view existed.
        if (visibleToUser && needsRefresh) {
            loadData()
            needsRefresh = false
        }

    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.i("TAGGGG", "setUserVisibleHint$isVisibleToUser")
        if (isVisibleToUser) {
            visibleToUser = true
            // Covers the opposite order: the view already exists when the page becomes visible.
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
            // shareBitmap stays unset until a visible callback arrives, so reading it earlier
            // throws.
            shareBitmap = ShareHelper.captureView(view)
        }

        Logger.tag("onVisibilityStateChanged").d("visibilityState $visibility ${view.width}")
    }

    companion object {
        const val ZERO = 0
    }
}
