// Stand-in for Epoxy's paging3 module (not served by any registry): an Epoxy controller over a
// PagingData. submitData loads the first page; each later page loads when the list shows its last item.
// Load-state listeners hear each change; retry loads a failed page again, refresh from the first.
package com.airbnb.epoxy.paging3

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class PagingDataEpoxyController<T : Any> : EpoxyController() {
    private var data: PagingData<T> = PagingData.empty()
    private val listeners = mutableListOf<(CombinedLoadStates) -> Unit>()
    private val scope: CoroutineScope = MainScope()
    private var loading = false

    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    /** The models of the pages loaded so far. */
    val modelCache = ModelCache()

    inner class ModelCache {
        fun getModels(): List<EpoxyModel<*>> = data.items.mapIndexed { index, item -> buildItemModel(index, item) }
    }

    open fun addModels(models: List<EpoxyModel<*>>) {
        models.forEach { add(it) }
    }

    final override fun buildModels() {
        addModels(data.items.mapIndexed { index, item -> buildItemModel(index, item) })
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners += listener
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners -= listener
    }

    /** Loads again the page that failed. */
    fun retry() {
        if (!loading) scope.launch(Dispatchers.Main) { load() }
    }

    /** Drops the loaded pages and loads from the first one. */
    fun refresh() {
        if (loading) return
        data.pages.clear()
        scope.launch(Dispatchers.Main) { load() }
    }

    suspend fun submitData(pagingData: PagingData<T>) {
        data = pagingData
        load()
    }

    private suspend fun load() {
        loading = true
        data.loadNext()
        loading = false
        listeners.forEach { it(data.loadStates) }
        requestModelBuild()
    }

    /** Reached when the list binds its last item: the next page follows. */
    override fun onModelBound(holder: com.airbnb.epoxy.EpoxyViewHolder, boundModel: EpoxyModel<*>, position: Int, previouslyBoundModel: EpoxyModel<*>?) {
        if (!loading && position == data.items.size - 1) scope.launch(Dispatchers.Main) { load() }
    }
}
