/*
 * Exposes a warning history as paged LiveData for one followed user. It also keeps a separate,
 * non-paged warning list in Mavericks state. The user comes from the state the view model is
 * constructed with.
 */
package com.health.yanhe.family.viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.family.page.WarnHistoryPagingSource
import com.health.yanhe.net.api.respond.ContentState
import com.health.yanhe.net.api.respond.WarnListItem

class FamilyWarnHistoryViewModel constructor(
    initialState: FamilyWarnListState
) : MavericksViewModel<FamilyWarnListState>(initialState) {
    val TAG by lazy { "yhe_" + javaClass.simpleName }
    /**
     * Keeps the constructor's state, so later setState calls never change the user that
     * createPager reads.
     */
    var initialState = initialState
    lateinit var pager :Pager<Int, WarnListItem>
    lateinit var pageLiveData:LiveData<PagingData<WarnListItem>>
    /**
     * The pager must exist before pageLiveData can be derived from it.
     */
    init {
        pager = createPager()
        pageLiveData = pager.liveData
    }

    fun updateWarnList(state:ContentState,list:List<WarnListItem>){
        setState {
            copy(warnState = state,warnList = list)
        }
    }

    private fun createPager(): Pager<Int, WarnListItem> {
        val config = PagingConfig(pageSize = 10)
        // Paging calls this factory for a new source after each invalidation. The `!!` throws if
        // the initial state has no userInfok.
        return Pager(config = config, null) {
            WarnHistoryPagingSource(initialState.userInfok!!)
        }
    }

    /**
     * Replaces both the pager and the LiveData, so observers must re-read pageLiveData to receive
     * the new pages.
     */
    fun refreshData(){
        pager = createPager()
        pageLiveData  = pager.liveData
    }

}
