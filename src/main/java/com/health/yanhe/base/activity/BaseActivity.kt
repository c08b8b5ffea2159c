/*
 * Base for QMUI screens that inflate a ViewBinding through the constructor's inflater lambda, lay
 * out under a transparent status bar with dark icons, lock portrait and publish each lifecycle
 * step to lifecycleSubject. onCreate is the only place viewBinding is assigned, so it must run
 * before the binding is read. onResume and onPause bracket each visible period with MobclickAgent
 * page start and end calls, keyed by the subclass's simple class name.
 */
package com.health.yanhe.base.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.health.yanhe.App
import com.google.gson.Gson
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.arch.QMUIActivity
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.analytics.MobclickAgent
import app.helper.StatusBarUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import setup.ActivitySetup

/**
 * 项目BaseActivity基类
 */
abstract class BaseActivity<T : ViewBinding>(val inflater: (LayoutInflater) -> T) :
    QMUIActivity() {
    protected val gson = Gson()
    private val TAG by lazy {
        "yhe_" + javaClass.simpleName
    }
    /**
     * Cleared only in onDestroy, where dispose() ends every subscription that was added; nothing
     * in this class adds to it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    @JvmField
    val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()
    /**
     *  ViewBinding
     */
    lateinit var viewBinding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        StatusBarUtils.setTransparentStatusBar(this)
        ActivitySetup.setup(this)
        val view = window.decorView
        val option: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        view.systemUiVisibility = option
        // 强制竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        lifecycleSubject.onNext(ActivityEvent.CREATE)
        // Inflated after CREATE is emitted, so a CREATE subscriber that reads viewBinding hits an
        // uninitialized lateinit.
        viewBinding = inflater(layoutInflater)
        val window = window
        // Reads the application's configuration, not this activity's; only when the night bits
        // equal UI_MODE_NIGHT_YES does the decor view get the white color resource as its
        // background.
        val isNightMode =
            App.instance.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        if (isNightMode){
            window.decorView.setBackgroundColor(
                ContextCompat.getColor(
                    App.instance,
                    R.color.white
                )
            )
        }
        setContentView(viewBinding.root)
    }

    override fun onDestroy() {
        // Stop-side events go out before super and start-side events after it, so subscribers see
        // the activity still intact when told it is leaving.
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        disposables.dispose()
        super.onDestroy()
    }

    final override fun onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName);
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityEvent.RESUME)
        MobclickAgent.onPageStart(javaClass.simpleName);
    }

    final override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    /**
     * Final and always false, so no subclass can change the value.
     */
    final override fun P(): Boolean {
        return false
    }

    val logt: String
        get() = TAG
}
