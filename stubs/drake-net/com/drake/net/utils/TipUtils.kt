// Stand-in for the drake Net library: a short toast on the main thread.
package com.drake.net.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.drake.net.NetConfig

object TipUtils {
    @JvmStatic
    fun toast(message: CharSequence?) {
        val context = NetConfig.app ?: return
        if (message.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }
}
