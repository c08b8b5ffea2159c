// Stand-in for the BannerViewPager library (com.zhpan, not served by any registry): a ViewPager2 of
// pages, one an item, each bound by the app's page adapter. The library's page layout is the
// adapter's own; here a page is a plain image view carrying the banner's id, which the adapter looks up.
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.RecyclerAdapter
import app.adapter.RecyclerHolder

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val pager = ViewPager2(context)
    var lifecycle: Lifecycle? = null; private set
    private var adapter: RecyclerAdapter<T>? = null
    private var items: List<T> = emptyList()

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: RecyclerAdapter<T>): BannerViewPager<T> = apply { this.adapter = adapter }

    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T> = apply { this.lifecycle = lifecycle }

    /** Builds one page for each item. */
    fun create(data: List<T>) {
        items = data
        val pageAdapter = adapter ?: return
        pageAdapter.prepare()
        pager.adapter = object : RecyclerView.Adapter<RecyclerHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
                val page = FrameLayout(parent.context)
                page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                page.addView(ImageView(parent.context).apply { id = this@BannerViewPager.id }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                return RecyclerHolder(page)
            }

            override fun onBindViewHolder(holder: RecyclerHolder, position: Int) = pageAdapter.bind(holder, items[position])

            override fun getItemCount() = items.size
        }
    }
}
