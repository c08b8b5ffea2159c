/*
 * Runs a watch firmware upgrade over Bluetooth LE and reports how it went. startUpgrade first
 * checks that Bluetooth is on and the device is connected, then sets the shared otaRunning flag,
 * keeps the screen on and runs an OtaTask through BleTaskTipHelper.excuteBleTask in the activity's
 * lifecycle scope. initOtaObserver collects the global OTA state flow. On failure or completion it
 * clears the flag and the screen-on flag, dismisses the loading dialog and shows a toast.
 * onOtaEvent passes progress values into the same dialog, so all three methods share loadingDialog
 * and otaRunning.
 */
package com.health.yanhe.device.ota

import android.app.Activity
import android.view.WindowManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ble.ota.OtaCmdState
import app.ble.ota.OtaState
import app.ble.ota.OtaTask
import app.dialog.LoadingDialog
import otaevent.OtaProgressEvent
import ota.OtaBinInfo
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.Logger3
import app.helper.BluetoothConstants
import app.callbacks2.showToast
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import com.dornemex.yanheble.ble.y006ble.getCmdName
import com.dornemex.yanheble.ble.y006ble.task.otatask.OtaStateHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import ota.OtaUpgradeHelper

class Y006OTAHelper(activity: Activity) : OtaUpgradeHelper(activity) {
    /**
     * Holds the running state collector so that a later initOtaObserver call can cancel it.
     */
    var observerJob: Job? = null

    override fun startUpgrade(yheDeviceInfo: YheDeviceInfo, otaInfo: OtaBinInfo) {
        // Each failed precondition shows a toast and returns before any state changes, so
        // otaRunning and the window flags stay untouched.
        if (!BluetoothConstants.isBluetoothOpen()) {
            val value_28 = activity.getString(R.string.please_open_blue)
            value_28.showToast()
            return
        }
        if (!yheDeviceInfo.connected) {
            val value_28 = activity.getString(R.string.home_ref_unconnent)
            value_28.showToast()
            return
        }
        // The dialog is created once and reused by later upgrades on this helper.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
        }
        // The screen is kept on for the whole upgrade; the failure and done branches of the
        // OTA state observer and the callback passed to excuteBleTask below clear this flag.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        otaRunning.set(true)

        (activity as LifecycleOwner).lifecycleScope.launch {
            BleTaskTipHelper.excuteBleTask(
                activity,
                {
                    // This cleanup lambda is the second argument to excuteBleTask and undoes the
                    // flag and screen-on settings made above.
                    otaRunning.set(false)
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            ) {
                // The dialog is shown only once excuteBleTask runs this block, and the observer
                // and progress handler depend on its visibility.
                loadingDialog?.show()
                OtaTask(otaInfo, yheDeviceInfo.toWatchInfo())
                    .execute()
            }
        }

    }

    val logTag: String = "yhe_Y006OTAHelper"

    // Listens to the global OTA state and reports failures or success to the user
    fun initOtaObserver(scope: LifecycleCoroutineScope) {
        // Cancelling first means repeated calls never leave two collectors that would each show a
        // toast for the same state.
        observerJob?.cancel()
        observerJob = scope.launch {
            // distinctUntilChanged drops a state equal to the one just before it, so an identical
            // failure emitted twice in a row is reported once.
            OtaStateHelper.eventFlow.distinctUntilChanged().collect {
                // With no dialog, null == false is false and the state is still handled; states
                // are skipped only when a dialog exists and is hidden.
                if (loadingDialog?.isShowing() == false) {
                    return@collect
                }
                when (it) {
                    is OtaState.OtaStateFail -> {
                        otaRunning.set(false)
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        loadingDialog?.dismiss()
                        // Each reason maps to a suffix: OtaCmdStart gives code 101, OtaCmdFinish
                        // gives 102, OtaCmdTimeout gives 103, OtaCmdRespondFail gives 104, and
                        // OtaCmdReady gives the not-connected text. Any other reason closes the
                        // dialog without a toast.
                        when (it.reason) {
                            OtaCmdState.OtaCmdStart -> {
                                Logger3.tag(logTag).log("ota fail cmd ${it.cmd} OtaCmdRequestFail")
                                (activity.getString(
                                        R.string.ota_tip_fail,
                                        getCmdName(it.cmd) + " code 101"
                                    )).showToast()
                            }
                            OtaCmdState.OtaCmdReady -> {
                                Logger3.tag(logTag).log("ota fail cmd ${it.cmd} OtaDeviceDisconnect")
                                (activity.getString(
                                        R.string.ota_tip_fail,
                                        getCmdName(it.cmd) + activity.getString(R.string.home_ref_unconnent)
                                    )).showToast()
                            }
                            OtaCmdState.OtaCmdFinish -> {
                                Logger3.tag(logTag).log("ota fail cmd ${it.cmd} OtaCmdRespondTimeout")
                                (activity.getString(
                                        R.string.ota_tip_fail,
                                        getCmdName(it.cmd) + " code 102"
                                    )).showToast()
                            }
                            is OtaCmdState.OtaCmdRespondFail -> {
                                // For example, a respond failure with state 3 gives the command
                                // name followed by " state 3 code 104".
                                Logger3.tag(logTag)
                                    .log(
                                        "ota fail cmd ${it.cmd} OtaCmdRespondStateFail state ${it.reason.state}"
                                    )
                                (activity.getString(
                                        R.string.ota_tip_fail,
                                        getCmdName(it.cmd) + " state ${it.reason.state} code 104"
                                    )).showToast()
                            }
                            OtaCmdState.OtaCmdTimeout -> {
                                Logger3.tag(logTag)
                                    .log("ota fail cmd ${it.cmd} OtaCmdRespondCrcFail")
                                (activity.getString(
                                        R.string.ota_tip_fail,
                                        getCmdName(it.cmd) + " code 103"
                                    )).showToast()
                            }
                            else -> {}
                        }
                    }
                    // Idle is only logged and leaves the dialog and flags as they are.
                    OtaState.OtaStateIdle -> {
                        Logger3.tag(logTag).log("ota start")
                    }
                    // Success does the same cleanup as failure before showing the success toast.
                    OtaState.OtaStateDone -> {
                        otaRunning.set(false)
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        loadingDialog?.dismiss()
                        (activity.getString(R.string.ota_tip_success)).showToast()
                        Logger3.tag(logTag).log("ota success")
                    }
                    else -> {}
                }
            }
        }
    }

    fun onOtaEvent(event: OtaProgressEvent) {
        // Same visibility guard as the observer: progress is dropped only while an existing dialog
        // is hidden.
        if (loadingDialog?.isShowing() == false) {
            return
        }
        loadingDialog?.setProgress(event.progress)
    }

    companion object {
        /**
         * A companion field, so one flag is shared by every instance in the process.
         */
        val otaRunning = AtomicBoolean(false)
    }
}
