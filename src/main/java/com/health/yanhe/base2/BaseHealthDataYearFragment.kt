/*
 * Base for fragments that show one year of health data in an Epoxy recycler, with the same lazy
 * loading as the weekly base. loadData runs once the view exists and the fragment is visible to
 * the user, and it runs again after onDestroyView. The year shown is baseDate's year plus
 * yearOffset, and yearStart and yearEnd hold its bounds in epoch milliseconds for subclasses to
 * query with. updateYearRange sets up baseDate and the range, and it must run before shiftYear,
 * which moves the year and reloads. When the view is reported visible, a bitmap of it is captured
 * for sharing.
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
import app.share.ShareCallback
import java.text.SimpleDateFormat

abstract class BaseHealthDataYearFragment : Fragment(), MavericksView, ShareCallback {
    private var viewCreated = false
    private var userVisible = false
    private lateinit var binding: FragmentBaseNoTitleGrayBgBinding

    private val epoxyController: BaseEpoxyController by lazy { createController() }
    val TAG: String by lazy {
        "yhe_" + javaClass.simpleName
    }

    // 年份管理
    @JvmField
    protected var yearOffset: Int = 0

    /**
     * Anchor for yearOffset; null until updateYearRange or a subclass sets it.
     */
    @JvmField
    protected var baseDate: DateTime? = null

    /**
     * Local midnight on January 1 in the default time zone.
     */
    @JvmField
    protected var yearStart: Long = 0

    /**
     * December 31 at 23:59:59.000, so the final second's milliseconds fall outside the range.
     */
    @JvmField
    protected var yearEnd: Long = 0

    protected var currentDate: DateTime = DateTime()
    private var visible = true
    protected var shareBitmap: Bitmap? = null
    /**
     * Public here, so code outside the fragment can force the next visible view to reload.
     */
    var needsLoad = true

    private val dateFormatter = SimpleDateFormat("yyyy")

    private val dateFormat = SimpleDateFormat("MM-dd")

    protected abstract fun loadData()

    protected abstract fun createController(): BaseEpoxyController

    // 抽象方法：子类实现年份变化后的UI更新
    protected abstract fun onYearChanged(date: DateTime)

    // 通用方法：更新年份数据
    protected fun updateYearRange() {
        // Uses only baseDate's year and ignores yearOffset. It does not call loadData.
        val date = baseDate ?: DateTime().also { baseDate = it }
        val year = date.year
        yearStart = DateTime(year, 1, 1, 0, 0, 0).millis
        yearEnd =
            DateTime(year, 12, 31, 23, 59, 59).millis
        // 通知子类更新选中的年份
        onYearChanged(DateTime(yearStart))
    }

    // 应用年份偏移并更新相关数据
    fun shiftYear(years: Int) {
        // yearOffset accumulates relative to baseDate: with offset 0, shiftYear(-1) and then
        // shiftYear(2) show baseDate's year plus one.
        yearOffset += years
        // Throws NullPointerException if baseDate was never set, so updateYearRange must run
        // first.
        val year = baseDate!!.year + yearOffset

        yearStart = DateTime(year, 1, 1, 0, 0, 0).millis
        yearEnd = DateTime(year, 12, 31, 23, 59, 59).millis
        // 通知子类更新选中的年份
        onYearChanged(DateTime(yearStart))
        // Reloads on every shift, whatever needsLoad holds.
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the controller through its lazy delegate and restores its state before any view
        // exists.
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
        // Resetting the flags makes a recreated view wait for both view creation and visibility,
        // then load again.
        needsLoad = true
        viewCreated = false
        userVisible = false
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard while the window token still exists.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        epoxyController.onSaveInstanceState(outState)
    }

    /**
     * Mavericks state callback; binding must already be inflated.
     */
    override fun invalidate() {
        binding.recyclerView.requestModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EpoxyVisibilityTracker().attach(binding.recyclerView)
        viewCreated = true
        // Visibility came first, so the deferred lazy load runs now.
        if (userVisible) {
            if (needsLoad) {
                loadData()
                needsLoad = false
                // 加载数据
            }
        }
    }

    /**
     * May arrive before the view exists. In that case only userVisible is recorded and
     * onViewCreated loads later.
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

    // 方便子类使用的通用方法
    protected fun postToRecyclerView(callback: () -> Unit) {
        // Runs on the UI thread once pending layout is done; requires binding.
        binding.recyclerView.post(callback)
    }

    fun onVisibilityChanged(isVisible: Boolean, view: View) {
        visible = isVisible
        // The bitmap from the last visible capture is kept while the view is hidden.
        if (visible) {
            shareBitmap = ShareHelper.captureView(view)
        }
        Logger3.tag("onVisibilityStateChanged").log("visibilityState $visible ${view.width}")
    }
}
