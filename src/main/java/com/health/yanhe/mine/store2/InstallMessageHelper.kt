package com.health.yanhe.mine.store2

import com.health.yanhe.device.YheDeviceStateHelper
import dial.InstallCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger3
import watchface.InstallMessageListener

class InstallMessageHelper(val callback: InstallCallback) {

    private val tag ="InstallMessageHelper"
    /**
     * Timeout counts from construction, not from startListening, so a late start shortens the
     * wait.
     */
    private var startTime: Long = System.currentTimeMillis()
    private var listenJob: Job? = null
    private var listening: Boolean = true
    /** The watch answered: the timeout counts again from now. */
    fun resetTimeout() {
        startTime = System.currentTimeMillis()
    }

    /** As the custom face page calls them: start, the watch answered, stop. */
    fun start() = startListening()

    fun onMessage() {
        resetTimeout()
        (callback as? InstallMessageListener)?.onMessage()
    }

    fun stop() = stopListening()

    fun stopListening(){
        listening= false
        listenJob?.cancel()
    }

    // Checks every 2s and reports a timeout once more than 10s have passed since creation.
    fun startListening(){
        // Only one polling loop runs at a time.
        listenJob?.cancel()
        listenJob = YheDeviceStateHelper.scope.launch {
            if(!listening){
                return@launch
            }
            delay(2000)
            while (true){
                Logger3.withTag(tag).debug("check state")
                val current = System.currentTimeMillis()
                if (current - startTime > 10 * 1000) {
                    callback.onTimeout()
                    // Ending the loop here makes onTimeout fire once; if started at creation, that
                    // is the check near 12s, the first past 10000 ms.
                    this@InstallMessageHelper.listening = false
                }
                if (!listening) {
                    break
                }
                delay(2000)
            }
        }
    }

}
