package com.health.yanhe.newbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.helper.StatusBarUtils
import com.airbnb.mvrx.MavericksView

/**
 * Base of the Mavericks screens that show one view binding: the subclass hands in its inflate
 * function and whether its content draws under a transparent status bar. Back (the key or a
 * title bar's back button) goes through [onBackClick] and [onBackAction].
 */
abstract class BaseActivity<VB : ViewBinding?>(
    private val inflate: (LayoutInflater) -> VB,
    private val drawUnderStatusBar: Boolean
) : AppCompatActivity(), MavericksView {

    /** "yhe_" plus the simple class name, e.g. "yhe_FamilyHomeActivity". */
    val logTag: String by lazy { "yhe_" + javaClass.simpleName }

    fun logTag(): String = logTag

    private var inflated: VB? = null

    /** Set in onCreate before the subclass's own onCreate code runs. */
    @Suppress("UNCHECKED_CAST")
    val viewBinding: VB get() = inflated as VB

    val binding: VB get() = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (drawUnderStatusBar) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            StatusBarUtils.setTransparentStatusBar(this)
        }
        inflated = inflate(layoutInflater)
        setContentView(inflated!!.root)
    }

    override fun onBackPressed() {
        onBackClick()
    }

    /** The title bar's back button and the back key. */
    open fun onBackClick() {
        onBackAction()
    }

    /** Steps back as the platform does: a fragment back stack first, else the screen closes. */
    open fun onBackAction() {
        super.onBackPressed()
    }
}
