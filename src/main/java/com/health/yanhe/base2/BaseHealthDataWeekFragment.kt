/*
 * Base for fragments that show one week of health data in an Epoxy recycler; subclasses supply the
 * controller, the loading and the reaction to a week change. Loading is lazy: loadData runs once
 * both the view exists and the fragment is visible to the user, whichever happens second.
 * needsLoad then stays false until onDestroyView sets it again, so a recreated view reloads.
 * currentDate, monday and sunday hold the shown week, and shiftWeek moves it and reloads. When
 * onVisibilityChanged reports the view as visible, a bitmap of it is kept for sharing.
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
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.share.ShareHelper
import app.databinding.FragmentBaseNoTitleGrayBgBinding
import logging.Logger3
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import app.share.ShareCallback
import java.text.SimpleDateFormat

abstract class BaseHealthDataWeekFragment : Fragment(), MavericksView, ShareCallback {
    private var viewCreated = false
    private var userVisible = false
    /**
     * True until the first lazy load, and set again when the view is destroyed.
     */
    private var needsLoad = true

    lateinit var binding: FragmentBaseNoTitleGrayBgBinding
    /**
     * Lazy, so the subclass's createController is first called in onCreate rather than during
     * construction, when subclass fields may not be set yet.
     */
    private val epoxyController: BaseEpoxyController by lazy { createController() }
    val TAG: String by lazy {
        "yhe_" + javaClass.simpleName
    }
    private var visible = true
    protected var shareBitmap: Bitmap? = null

    /**
     * monday and sunday below are lateinit: updateWeekRange or shiftWeek must run before they are
     * read.
     */
    protected var currentDate: DateTime = DateTime()
    protected lateinit var monday: DateTime
    protected lateinit var sunday: DateTime

    private val dateFormat = SimpleDateFormat("MM-dd")

    protected abstract fun loadData()

    protected abstract fun createController(): BaseEpoxyController

    protected abstract fun onWeekChanged(date: DateTime)

    /**
     * For a Wednesday currentDate, monday is two days earlier and sunday four days later, both
     * keeping currentDate's time of day. Unlike shiftWeek, this does not call loadData.
     */
    protected fun updateWeekRange() {
        monday = currentDate.withDayOfWeek(DateTimeConstants.MONDAY)
        sunday = currentDate.withDayOfWeek(DateTimeConstants.SUNDAY)
        onWeekChanged(currentDate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the controller through the lazy delegate and restores its saved state before any
        // view exists.
        epoxyController.onRestoreInstanceState(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            val isServer = arguments.getBoolean("server")
            val userId = arguments.getLong("userId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_base_no_title_gray_bg,
            container,
            false,
        )
        binding.recyclerView.setController(epoxyController)
        return binding.root
    }

    override fun onDestroyView() {
        // Resetting all three flags makes the next view wait for both onViewCreated and visibility
        // again before loading once more.
        needsLoad = true
        viewCreated = false
        userVisible = false
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard while the view still has its window token; with no view the token is
        // null.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        epoxyController.onSaveInstanceState(outState)
    }

    /**
     * Called by Mavericks on state changes. It needs binding, so it must not run before
     * onCreateView.
     */
    override fun invalidate() {
        binding.recyclerView.requestModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EpoxyVisibilityTracker().attach(binding.recyclerView)
        viewCreated = true
        // Visibility arrived before the view was created, so the load deferred in
        // setUserVisibleHint happens here.
        if (userVisible) {
            if (needsLoad) {
                loadData()
                needsLoad = false
                // 加载数据
            }
        }
    }

    /**
     * Pager adapters may call this before the view exists. In that case only userVisible is
     * recorded and onViewCreated does the load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.i("TAGGGG", "setUserVisibleHint$isVisibleToUser")
        if (isVisibleToUser) {
            userVisible = true
            if (viewCreated) {
                if (needsLoad) {
                    loadData()
                    needsLoad = false
                }
                // 加载数据
            }
        } else {
            userVisible = false
        }
    }

    /**
     * Negative weeks go back: -1 moves currentDate seven days earlier and recomputes monday and
     * sunday. It then always calls loadData, whatever needsLoad holds.
     */
    protected fun shiftWeek(weeks: Int) {
        if (currentDate == null) {
            currentDate = DateTime()
        }
        currentDate = currentDate.plusWeeks(weeks)
        monday = currentDate.withDayOfWeek(DateTimeConstants.MONDAY)
        sunday = currentDate.withDayOfWeek(DateTimeConstants.SUNDAY)
        onWeekChanged(currentDate)
        loadData()
    }

    // 方便子类使用的通用方法
    protected fun postToRecyclerView(callback: () -> Unit) {
        // Runs the callback on the UI thread once the recycler has processed its pending layout;
        // binding must already be inflated.
        binding.recyclerView.post(callback)
    }

    fun onVisibilityChanged(isVisible: Boolean, view: View) {
        // When the view is hidden, the bitmap from the last visible capture is kept.
        visible = isVisible
        if (visible) {
            shareBitmap = ShareHelper.captureView(view)
        }
        Logger3.tag("onVisibilityStateChanged").log("visibilityState $visible ${view.width}")
    }
}
