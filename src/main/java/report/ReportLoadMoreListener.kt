/*
 * Hands each load-more pull of the refresh layout to the load function given at construction.
 */
package report

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/** The report list's load-more: runs [load]. */
class ReportLoadMoreListener(private val load: () -> Unit) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) = load()
}
