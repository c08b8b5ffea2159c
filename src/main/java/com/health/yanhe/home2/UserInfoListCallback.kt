/*
 * Forwards a TodaySport list straight to the view model's showTodaySport. It does no login check
 * and queues no sync.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.TodaySport

internal class UserInfoListCallback(private val fragment: HomeHealthFragment2) : Function1<List<TodaySport>, Unit> {
    override fun invoke(data: List<TodaySport>) = fragment.dataViewModel.showTodaySport(data)
}
