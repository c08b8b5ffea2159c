package com.health.yanhe.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The chart pages' list of readings under the chart, one row a reading. */
class HealthListView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding = Views(RecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    })

    class Views(val recyclerView: RecyclerView)
}
