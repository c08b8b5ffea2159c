/*
 * Loads a followed user's alarm warnings page by page for the Android Paging library by posting a
 * page number to the family alarm endpoint. load treats a missing key as page 1 and calls
 * getWarnList, which turns the network scope's callbacks into one suspended result. Pages carry no
 * previous key, so paging runs forward only.
 */
package com.health.yanhe.family.page

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.drake.net.utils.scopeNet
import com.drake.net.Post
import com.google.gson.Gson
import com.health.yanhe.family.request.WarnListRequest
import com.health.yanhe.family.request.WarnListRequestAll
import com.health.yanhe.net.api.respond.FamilyWarnList
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.health.yanhe.net.api.respond.WarnListItem
import logging.Logger3
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.RequestBody.Companion.toRequestBody
import app.net.RequestMediaTypes
import kotlin.coroutines.resume

class WarnHistoryPagingSource(val followUser: FollowUserInfok):
    PagingSource<Int, WarnListItem>() {

    /**
     * Derives the anchor's page from its neighbours' keys: prevKey 2 gives 3, and no prevKey with
     * nextKey 4 gives 3. On a last page both keys are null, so null is returned and the reload
     * starts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, WarnListItem>): Int? {

        return state.anchorPosition?.let {
            val anchorPage = state.closestPageToPosition(it)
            val prevKey = anchorPage?.prevKey
            val nextKey = anchorPage?.nextKey

            prevKey?.plus(1) ?: nextKey?.minus(1)
        }
    }

     override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, WarnListItem> {
        // A null key means the initial load.
        val nextPageNumber = params.key ?: 1
        Logger3.tag("pagesource").log("pagesource nextPageNumber" +nextPageNumber)
        return getWarnList(nextPageNumber, followUser.userId)
    }

    // followUser == -1 requests the warnings of all followed users
    private suspend fun getWarnList(index: Int, followUser: Long): LoadResult<Int, WarnListItem> {
         // Suspends until the scope resumes the continuation with either a page or the failure.
         return  suspendCancellableCoroutine<LoadResult<Int, WarnListItem>> { continuation ->
             scopeNet {
                 val warnList = Post<FamilyWarnList>("yhe/family/alarm") {
                     val data = if(followUser ==-1L){
                         val request = WarnListRequestAll(index)
                         Gson().toJson(request)
                     } else{
                         val request = WarnListRequest(index, userId = followUser)
                         Gson().toJson(request)
                     }
                     val requestBody = data.toRequestBody(RequestMediaTypes.JSON)
                     body = requestBody
                 }.await()
                 Logger3.tag("pagesource").log("pagesource list size "+warnList.list.size)
                 val list = warnList.list
                 // Stops paging once the index reaches pageCount: index 2 of 3 gives 3, and index
                 // 3 of 3 gives null.
                 val nextKey = if(index < warnList.pageCount){
                     index + 1
                 }else{
                     null
                 }
                 continuation.resume( LoadResult.Page(
                    list,
                    null,
                    nextKey,
                ))
             }.finally { e ->
                 if(e!=null){
                     continuation.resume(LoadResult.Error(e))
                 }
             }
    }
    }

}
