/*
 * State reducer that returns a copy of SleepDetailState with dataList replaced by the captured
 * list, which may be null.
 */
package com.health.yanhe.sleep2

import app.sleep.SleepDetailState
import com.health.yanhe.fragments.DataBean.SleepDataBean

private class SleepDataDetailViewModelUpdateDataList1(private val list: List<SleepDataBean>?) :
    Function1<SleepDetailState, SleepDetailState> {
    override fun invoke(it: SleepDetailState): SleepDetailState {
        return it.copy(dataList = list)
    }
}
