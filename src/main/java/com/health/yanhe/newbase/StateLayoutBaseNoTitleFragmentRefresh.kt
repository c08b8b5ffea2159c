package com.health.yanhe.newbase

import com.drake.statelayout.StateLayout

// Reloads the fragment's data when its state layout is refreshed
internal class StateLayoutBaseNoTitleFragmentRefresh(private val owner: StateLayoutBaseNoTitleFragment) :
        Function2<StateLayout, Any?, Unit> {
    /**
     * Both arguments are ignored; every refresh just calls loadData().
     */
    override fun invoke(p1: StateLayout, p2: Any?) {
        owner.loadData()
    }
}
