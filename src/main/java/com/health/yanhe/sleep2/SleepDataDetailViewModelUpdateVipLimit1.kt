/*
 * State reducer that returns a copy of SleepDetailState with showVipLimit set to the captured
 * flag.
 */
package com.health.yanhe.sleep2

import app.sleep.SleepDetailState

private class SleepDataDetailViewModelUpdateVipLimit1(private val showVipLimit: Boolean) :
    Function1<SleepDetailState, SleepDetailState> {
    override fun invoke(it: SleepDetailState): SleepDetailState {
        return it.copy(showVipLimit = showVipLimit)
    }
}
