package com.health.yanhe.log

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

/**
 * The log upload screen: bytes of all log files, bytes sent per file, and the run's status
 * (-1 running, 0 done, 1 failed).
 */
data class XLogState(
    val totalBytes: Long = 0,
    val sentBytes: Map<String, Long> = emptyMap(),
    val status: Int = -1
) : MavericksState {
    /** Share sent, 0 to 100. */
    val percent: Int
        get() = if (totalBytes <= 0) 0 else (sentBytes.values.sum() * 100 / totalBytes).toInt().coerceAtMost(100)
}

class XLogViewModel(initialState: XLogState) : MavericksViewModel<XLogState>(initialState) {
    fun updateFileTotal(total: Long) = setState { copy(totalBytes = total) }

    fun setUploadStatus(status: Int) = setState { copy(status = status) }

    fun updateProgress(objKey: String, sent: Long) = setState { copy(sentBytes = sentBytes + (objKey to sent)) }
}
