// Stand-in for the drake StateLayout library (not served): a frame that shows its content or a
// loading (where one is set), empty or error view in its place. Showing the loading state (as a click on a view whose
// id is in retryIds does) runs the onRefresh block.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var retryIds: IntArray? = null
    private var onRefresh: (StateLayout.(tag: Any?) -> Unit)? = null
    private var onError: (View.(tag: Any?) -> Unit)? = null

    var loadingLayout: View? = null
        private set
    var emptyLayout: View? = null
        private set
    var errorLayout: View? = null
        private set

    /** The tag given to the last show call. */
    private var stateTag: Any? = null

    fun retryIds(vararg ids: Int): StateLayout {
        retryIds = ids
        return this
    }

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    /** Runs [block] on the error view each time it is shown, with the tag given to showError. */
    fun onError(block: View.(tag: Any?) -> Unit): StateLayout {
        onError = block
        return this
    }

    @JvmOverloads
    fun showContent(tag: Any? = null) = show(null, tag)

    /** True from showLoading until another state is shown. */
    private var loading = false

    /**
     * Shows the loading layout where one is set (the content stays where none is, as the library
     * does) and, with [refresh], runs the onRefresh block; nothing happens while already loading.
     */
    @JvmOverloads
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        if (loading) return
        loadingLayout?.let { show(it, tag) }
        loading = true
        if (refresh) onRefresh?.invoke(this, tag)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) = show(emptyLayout ?: messageView("No data").also { emptyLayout = it }, tag)

    @JvmOverloads
    fun showError(tag: Any? = null) {
        val view = errorLayout ?: messageView("Loading failed").also { errorLayout = it }
        show(view, tag)
        onError?.invoke(view, tag)
    }

    private fun messageView(text: String): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        // The message carries the app's tv_msg id where the app defines one, as its error layout would.
        addView(TextView(context).apply {
            this.text = text
            id = resources.getIdentifier("tv_msg", "id", context.packageName)
        })
        retryIds?.firstOrNull()?.let { retryId ->
            addView(Button(context).apply {
                id = retryId
                this.text = "Retry"
            })
        }
    }

    private fun show(stateView: View?, tag: Any?) {
        loading = false
        stateTag = tag
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isState = child === loadingLayout || child === emptyLayout || child === errorLayout
            child.visibility = if (stateView == null) {
                if (isState) View.GONE else View.VISIBLE
            } else {
                if (child === stateView) View.VISIBLE else View.GONE
            }
        }
        if (stateView != null && stateView.parent == null) {
            addView(stateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            retryIds?.forEach { id ->
                stateView.findViewById<View>(id)?.setOnClickListener {
                    showLoading(stateTag)
                }
            }
        }
    }
}
