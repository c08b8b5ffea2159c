/*
 * Reducer that sets only the progress value and leaves every other state field unchanged.
 */
package com.health.yanhe.mine.store2

import app.dial.callbacks.CustomWatchFaceState

internal class ProgressUpdate(private val progress:Int  ) : Function1<CustomWatchFaceState, CustomWatchFaceState> {
    override fun invoke(state: CustomWatchFaceState): CustomWatchFaceState {
        return state.copy(
            //传入的参数
            progress = progress
        )
    }
}
