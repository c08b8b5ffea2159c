/*
 * Observes values for the home health fragment, with kind choosing whether each value is read as a
 * battery status or as the current user.
 */
package com.health.yanhe.home2

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import battery.BatteryStatus
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.module.bean.UserBean
import logging.Logger3
import utils.AppHelper

class HomeHealthObserver(private val fragment: HomeHealthFragment2, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val it = t as BatteryStatus
                Logger3.withTag(fragment.logTag).info("initBatteryUI $it")
                // Only the battery of the current device updates the UI, and when no device is
                // current, the comparison is against null.
                if (it.sn == YheDeviceManager.deviceHolder.current()?.sn) {
                    fragment.stateViewModel.initBatteryUI(it.level)
                }
            }
            else -> {
                val it = t as UserBean.User?
                try {
                    if (it != null) {
                        AppHelper.loadCircleImage(fragment.activity as Activity, it.headImgUrl)
                        fragment.lifecycleScope.launchWhenCreated(InitUserInfoAction(fragment))
                        fragment.updateWeightInfo(it)
                    }
                } catch (ex: Exception) {
                    Logger3.error("initWeightCard error $ex")
                }

                // A null user resets the weight values to zero.
                if (it == null) {
                    fragment.dataViewModel.updateWeightInfo(0f, 0f, "0")
                }

            }
        }
    }
}
