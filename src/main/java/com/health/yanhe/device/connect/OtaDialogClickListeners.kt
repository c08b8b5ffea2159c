package com.health.yanhe.device.connect

import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * The buttons of the firmware update dialogs. The optional dialog answers (dialog already showing, user chose
 * update): cancel gives (false, false), update (false, true); the forced dialog's only button gives true. A
 * second tap after the answer does nothing.
 */
class OtaTipCancelClickListener(private val continuation: CancellableContinuation<Pair<Boolean, Boolean>>) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (continuation.isActive) continuation.resume(false to false)
    }
}

class OtaTipSureClickListener(private val continuation: CancellableContinuation<Pair<Boolean, Boolean>>) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (continuation.isActive) continuation.resume(false to true)
    }
}

class OtaForceClickListener(private val continuation: CancellableContinuation<Boolean>) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (continuation.isActive) continuation.resume(true)
    }
}
