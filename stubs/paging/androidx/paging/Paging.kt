// Stand-in for androidx.paging 3 (not served by any registry): a PagingSource loads pages by key, a Pager
// hands out PagingData, which loads the first page and then the next ones in order when asked, and
// reports its load states. Only the members the app calls.
package androidx.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class PagingSource<Key : Any, Value : Any> {
    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    class LoadParams<Key : Any>(val key: Key?, val loadSize: Int)

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Page<Key : Any, Value : Any>(val data: List<Value>, val prevKey: Key?, val nextKey: Key?) :
            LoadResult<Key, Value>()

        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()
    }
}

class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?
) {
    /** The loaded page that holds item position. */
    fun closestPageToPosition(position: Int): PagingSource.LoadResult.Page<Key, Value>? {
        var start = 0
        for (page in pages) {
            if (position < start + page.data.size) return page
            start += page.data.size
        }
        return pages.lastOrNull()
    }
}

data class PagingConfig(val pageSize: Int)

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached)
    object Loading : LoadState(false)
    class Error(val error: Throwable) : LoadState(false)
}

data class CombinedLoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState)

/** The items a source has loaded so far; [loadNext] loads the page after the last one. */
class PagingData<Value : Any> internal constructor(private val source: PagingSource<Any, Value>?, private val pageSize: Int) {
    val pages = mutableListOf<PagingSource.LoadResult.Page<Any, Value>>()
    val items: List<Value> get() = pages.flatMap { it.data }
    var loadStates = CombinedLoadStates(LoadState.Loading, LoadState.NotLoading(true), LoadState.NotLoading(false))
        private set

    /** One load at a time: a list's view made anew while its first page loads submits the same data again. */
    private val loads = Mutex()

    /** Loads the first page, or the next one; false once the source has no more. */
    suspend fun loadNext(): Boolean = loads.withLock {
        val src = source ?: return@withLock false
        val first = pages.isEmpty()
        if (!first && pages.last().nextKey == null) return@withLock false
        loadStates = if (first) loadStates.copy(refresh = LoadState.Loading) else loadStates.copy(append = LoadState.Loading)
        when (val result = src.load(PagingSource.LoadParams(if (first) null else pages.last().nextKey, pageSize))) {
            is PagingSource.LoadResult.Page -> {
                pages += result
                val end = LoadState.NotLoading(result.nextKey == null)
                loadStates = if (first) loadStates.copy(refresh = end, append = end) else loadStates.copy(append = end)
                true
            }
            is PagingSource.LoadResult.Error -> {
                val error = LoadState.Error(result.throwable)
                loadStates = if (first) loadStates.copy(refresh = error) else loadStates.copy(append = error)
                false
            }
        }
    }

    companion object {
        fun <T : Any> empty(): PagingData<T> = PagingData(null, 0)
    }
}

class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val initialKey: Key? = null,
    val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    @Suppress("UNCHECKED_CAST")
    fun newData(): PagingData<Value> = PagingData(pagingSourceFactory() as PagingSource<Any, Value>, config.pageSize)
}

/** A new PagingData from the pager's source, for observers. */
val <Key : Any, Value : Any> Pager<Key, Value>.liveData: LiveData<PagingData<Value>>
    get() = MutableLiveData(newData())
