/*
 * Shows the scan error state: logs the error, hides the loading view, changes the title to an
 * error text, shows the retry button and fills the description view with three styled hint lines.
 * Retry restarts scanning through the activity.
 */
package com.health.yanhe.search

import android.graphics.Color
import android.view.View
import android.widget.TextView
import click.clickWithDebounce
import com.health.yanhe.doctornew.R
import com.itxca.spannablex.spannable
import app.helper.DensityUtils
import logging.Logger

class InitStateLayoutAction(
    private val activity: YheDeviceSytaTiaActivity
) : Function2<View, Any?, Unit> {

    override fun invoke(view: View, error: Any?) {
        Logger.tag(activity.logTag).log("error = $error")
        val tvDsp = view.findViewById<TextView>(R.id.tv_dsp)
        activity.viewBinding.loadingView.visibility = View.GONE
        activity.viewBinding.tvTitle.text = view.context.getString(R.string.FA0336)
        activity.viewBinding.tvRetry.visibility = View.VISIBLE
        // The three hint strings are styled the same way, so a change to the color or sizes has to
        // be made in all three blocks.
        tvDsp.text = view.spannable {
            view.context.getString(R.string.FA0337).span {
                b("#ff666666", DensityUtils.dp(3), DensityUtils.dp(8))
                d(Color.parseColor("#ff666666"))
            }.h()
            view.context.getString(R.string.FA0338).span {
                b("#ff666666", DensityUtils.dp(3), DensityUtils.dp(8))
                d(Color.parseColor("#ff666666"))
            }.h()
            view.context.getString(R.string.FA0339).span {
                b("#ff666666", DensityUtils.dp(3), DensityUtils.dp(8))
                d(Color.parseColor("#ff666666"))
            }.h()
        }
        // This handler is set again each time the error is rendered, and each tap calls startScan
        // on the activity.
        activity.viewBinding.tvRetry.clickWithDebounce {
            activity.startScan()
        }
    }
}
