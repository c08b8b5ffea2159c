/*
 * Logs the current thread's name under the ossinit tag through Logger3 when constructed.
 */
package app.boot

import android.app.Activity
import logging.Logger3

class AppBootLogger(activity: Activity, val listener: UploadListener) {

    init {
        Logger3.tag("ossinit").log("Thread name ${Thread.currentThread().name} ")
    }
}
