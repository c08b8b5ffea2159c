package com.health.yanhe.device.connect

import android.view.View
import kotlinx.coroutines.CancellableContinuation

//LocationTip

class LocationTipClickListener(private val continuation: CancellableContinuation<Unit>) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Resumes the waiting coroutine on click while it is still active, with no cancellation handler.
        if (continuation.isActive) {
            continuation.resume(Unit, null)
        }
    }

}
