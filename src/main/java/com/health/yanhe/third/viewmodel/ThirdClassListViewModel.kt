/*
 * Exposes one class tag's chapters as paged LiveData. The Pager builds a ChapterPagingSource for
 * the tag, and its load turns a single RxJava getChapterList call, made with the current user's
 * mobile and the tag id, into the suspend result Paging expects. A successful answer becomes the
 * only page. Any other answer, or a failed call, becomes a load error. The Factory exists so the
 * tag can reach the constructor.
 */
package com.health.yanhe.third.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.liveData
import app.helper.AppNotifySetter
import app.net.ApiClient
import com.health.yanhe.third.ThirdFragment1
import com.health.yanhe.third.request.ThirdClassTagDetailRequest
import com.health.yanhe.third.respond.ClassTagRespondItem
import com.health.yanhe.third.respond.ThirdClassDetailItem
import com.health.yanhe.third.respond.ThirdClassDetailListRespond
import com.zhpan.idea.net.module.ThirdBasicResponse
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** One class tag's chapters, as pages for the class list ([pagingData]). */
class ThirdClassListViewModel(val tag: ClassTagRespondItem) : ViewModel() {
    /**
     * Pager calls the lambda for each new source, so every refresh gets a fresh
     * ChapterPagingSource. The page size of 10 never reaches the request.
     */
    val pagingData: LiveData<PagingData<ThirdClassDetailItem>> =
        Pager(PagingConfig(pageSize = 10)) { ChapterPagingSource(tag) }.liveData

    /**
     * The default provider cannot build a view model that takes a constructor argument, so this
     * factory passes the tag in.
     */
    class Factory(private val tag: ClassTagRespondItem) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ThirdClassListViewModel(tag) as T
    }

    /** The tag's chapters from the partner's getChapterList, one page (the request names no page); a refused token is fetched anew for the next try. */
    class ChapterPagingSource(private val tag: ClassTagRespondItem) : PagingSource<Int, ThirdClassDetailItem>() {
        /**
         * With no refresh key, a refresh starts again with key null, and load ignores the key
         * anyway.
         */
        override fun getRefreshKey(state: PagingState<Int, ThirdClassDetailItem>): Int? = null

        /**
         * Each call sends the same request whatever params.key or loadSize hold; the Rx callback
         * resumes the coroutine exactly once.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ThirdClassDetailItem> =
            suspendCancellableCoroutine { continuation ->
                ApiClient.getApi().getChapterList(AppNotifySetter.currentUser().mobile, ThirdClassTagDetailRequest(tag.id))
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response: ThirdBasicResponse<ThirdClassDetailListRespond> ->
                        val chapters = response.data
                        // Both keys are null, so Paging asks for no page before or after. If the
                        // tag has 25 chapters, all 25 arrive in this one page.
                        continuation.resume(
                            if (response.code == 200 && chapters != null) LoadResult.Page(chapters, null, null)
                            else {
                                if (response.tokenExpire()) ThirdFragment1.withTokenCheck({}, {})
                                // The error message carries the answer's code, so a refused answer
                                // can be told apart in the log.
                                LoadResult.Error(IllegalStateException("getChapterList: ${response.code}"))
                            }
                        )
                    }, { e -> continuation.resume(LoadResult.Error(e)) })
            }
    }
}
