/*
 * Base for the app's screens. It inflates the given layout through AppCompatActivity. In onCreate
 * it adds its own status-bar and navigation-bar views to the decor view, pads the content view
 * around them, sets light system-bar icons and a white status bar, and only then calls the
 * subclass hook onContentReady. The navigation-bar height is held in a LiveData stored as a
 * decor-view tag, and observers use it to resize the bar view and the content's bottom padding.
 * The GPS and Bluetooth settings launchers report back through overridable log hooks, and page
 * tracking starts on resume and ends on pause.
 */
package com.dornemex.yanheble

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import trust.NavigationHeightObserver
import io.reactivex.disposables.Disposable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.health.yanhe.doctornew.R
import com.umeng.analytics.MobclickAgent
import logging.Logger3
import app.immersive.ImmersiveNavigationBarListener
import app.immersive.ImmersiveStatusBarListener
import app.immersive.NavigationBarHierarchyListener
import app.immersive.StatusBarHierarchyListener
import com.tbruyelle.rxpermissions2.RxPermissions
import q6.ViewPaddingObserver
import app.util3.CommonUtils

/**
 * Subclasses pass their layout id to the AppCompatActivity constructor, so super.onCreate has
 * already set the content view before the decor setup below runs.
 */
abstract class BaseActivity(layoutId: Int) : AppCompatActivity(layoutId) {

    companion object

    /**
     * GPS是否开启的Launcher
     */
    // registerForActivityResult must run before the activity is started, so it runs at
    // construction. The callback re-reads GPS state and ignores the result code.
    open var gpsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        when (GpsUtil.isGpsOpen(applicationContext)) {
            true -> logGpsEnable()
            else -> logGpsDisable()
        }
    }

    /**
     * 蓝牙是否开启的Launcher
     */
    open var bleLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        when (BleUtil.isBleOpen(applicationContext)) {
            true -> logBleEnable()
            else -> logBleDisable()
        }
    }

    /**
     * RxPermissions
     */
    open val rxPermissions by lazy { RxPermissions(this) }

    /**
     * 统一管理流, 移除流
     */
    open var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (window.decorView as ViewGroup).getChildAt(0).run {
            addOnLayoutChangeListener(ImmersiveStatusBarListener(this, this@BaseActivity))
        }
        findViewById<View>(android.R.id.content).run {
            // Zeroes the left, top and right padding and keeps the current bottom padding.
            setPadding(0, 0, 0, paddingBottom)
        }

        // The id check stops a second status-bar view from being added when one already exists in
        // the decor view.
        if (window.decorView.findViewById<View>(R.id.status_bar_view) == null) {
            val statusBarView = View(window.context)
            statusBarView.id = R.id.status_bar_view
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.getStatusBarHeight(this))
            params.gravity = Gravity.TOP
            statusBarView.layoutParams = params
            (window.decorView as ViewGroup).addView(statusBarView)
            (window.decorView as ViewGroup).setOnHierarchyChangeListener(StatusBarHierarchyListener())
        }
        // Colour 0 is fully transparent; the white colour set near the end of onCreate is the one
        // that stays.
        CommonUtils.setStatusBarColor(this, 0)

        (window.decorView as ViewGroup).getChildAt(0).run {
            addOnLayoutChangeListener(ImmersiveNavigationBarListener(this, this@BaseActivity))
        }
        findViewById<View>(android.R.id.content).run {
            setPadding(0, paddingTop, 0, -1)
        }

        val heightLiveData = MutableLiveData<Int>()
        // Starting at 0 gives the navigation-bar view zero height until NavigationHeightObserver
        // receives a real value.
        heightLiveData.value = 0
        // Kept as a tag on the decor view, so code that only has the window's views can still
        // reach it.
        window.decorView.setTag(R.id.navigation_height_live_data, heightLiveData)
        if (window.decorView.findViewById<View>(R.id.navigation_bar_view) == null) {
            val navigationBarView = View(window.context)
            navigationBarView.id = R.id.navigation_bar_view
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                heightLiveData.value ?: 0)
            params.gravity = Gravity.BOTTOM
            navigationBarView.layoutParams = params
            (window.decorView as ViewGroup).addView(navigationBarView)
            heightLiveData.observe(this, NavigationHeightObserver(navigationBarView, heightLiveData, 1))
            (window.decorView as ViewGroup).setOnHierarchyChangeListener(
                NavigationBarHierarchyListener(navigationBarView, heightLiveData))
        }

        window.decorView.apply {
            findViewById<View>(R.id.navigation_bar_view)?.let {
                // API 23 and lower get black at alpha 0x7F (about half opacity) behind the
                // navigation bar; newer versions keep it transparent.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    it.setBackgroundColor(0x7F000000)
                } else {
                    it.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }

        findViewById<View>(android.R.id.content).run {
            // Top padding equals the status-bar height, so the content starts below the added
            // status-bar view.
            setPadding(0, CommonUtils.getStatusBarHeight(this@BaseActivity), 0, paddingBottom)
        }

        findViewById<View>(android.R.id.content).run {

            // Bottom padding starts from the current navigation height, or 0 if none is set, and
            // ViewPaddingObserver keeps it in step with later values.
            setPadding(0, paddingTop, 0,
                (CommonUtils.getNavigationHeightLiveData(this@BaseActivity).value as Int?) ?: 0)

            CommonUtils.getNavigationHeightLiveData(this@BaseActivity)
                .observe(this@BaseActivity, ViewPaddingObserver(this, 4))

        }
        window.apply {
            decorView.apply {
                // Plain assignment drops any flags set earlier; the next line then adds light
                // navigation-bar icons, which exist only from API 26 (O).
                systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                systemUiVisibility = systemUiVisibility or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0)
            }

        }

        val STATUS_BAR_COLOR = ContextCompat.getColor(this, R.color.white)
        CommonUtils.setStatusBarColor(this, STATUS_BAR_COLOR)

        // Called last, so subclasses see the final paddings and bar views.
        onContentReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * Final, so subclasses cannot skip the page start; pages are keyed by the concrete class's
     * simple name, so onPause ends the same page.
     */
    final override fun onResume() {
        super.onResume()
        //友盟 开始记录界面
        MobclickAgent.onPageStart(this::class.java.simpleName)
    }

    final override fun onPause() {
        super.onPause()
        //友盟 结束记录界面
        MobclickAgent.onPageEnd(this::class.java.simpleName)
    }

    /**
     * 在 [onCreate] 方法调用完 [setContentView] 后, [findViewById] 已可用
     */
    abstract fun onContentReady()


    /**
     * These are open hooks: subclasses override them to act on the GPS and Bluetooth state read
     * when the settings screens return.
     */
    open fun logGpsEnable() {
        Logger3.tag("yhe_BaseActivity").log("launch gpsEnable ")
    }

    open fun logGpsDisable() {
        Logger3.tag("yhe_BaseActivity").log("launch gpsDisable")
    }

    open fun logBleEnable() {
        Logger3.tag("yhe_BaseActivity").log("launch bleEnable")
    }

    open fun logBleDisable() {
        Logger3.tag("yhe_BaseActivity").log("launch bleDisable")
    }

}
