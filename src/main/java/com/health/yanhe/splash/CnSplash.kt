/*
 * Splash screen host whose layout shows a countdown label, and tapping the label skips the
 * countdown. inflate2 must run first, because onAttach and onStateChanged do nothing until it has
 * bound the layout.
 */
package com.health.yanhe.splash

import android.content.Context
import android.view.LayoutInflater
import com.health.yanhe.doctornew.R
import databinding.SplashLayoutCnBinding
import extensions.click
import app.ui.splash.SplashScreenHost

internal class CnSplash : SplashScreenHost<SplashLayoutCnBinding> {

    override lateinit var viewBinding: SplashLayoutCnBinding

    /**
     * Set only in inflate2. It guards reads of the lateinit viewBinding, which throws if
     * read before assignment.
     */
    private var bound = false

    override fun inflate2(
        layoutInflater: LayoutInflater, cancleCountDown: () -> Unit
    ) {
        SplashLayoutCnBinding.inflate(layoutInflater).also {
            viewBinding = it
        }
        // Tapping the countdown label calls the given callback, which cancels the countdown.
        viewBinding.tvCountDown.click(onClick = { cancleCountDown.invoke() })
        bound = true
    }

    override fun onAttach(context: Context, second: Int) {
        if (bound) {
            // For second 3, the label reads the skip string followed by "3s".
            viewBinding.tvCountDown.text = context.getString(R.string.skip) + " " + second + "s"
        }
    }

    override fun onStateChanged(visibility: Int) {
        if (bound) {
            viewBinding.tvCountDown.visibility = visibility
        }
    }

}
