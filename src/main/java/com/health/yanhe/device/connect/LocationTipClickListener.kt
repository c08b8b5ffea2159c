package com.health.yanhe.device.connect

import android.view.View
import kotlinx.coroutines.CancellableContinuation

//LocationTip

class LocationTipClickListener(private val continuation: CancellableContinuation<Unit>) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Resumes the waiting coroutine on click, with no cancellation handler.
        continuation.resume(Unit, null)
    }

}
