package com.health.yanhe.step.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import chart.HeatDataPoint
import me.drakeet.multitype.ItemViewBinder

/**
 * Draws one HeatDataPoint as a bar of a day (mode 0, 24 slots), week (1, 7) or year (2, 12) chart:
 * its height is value / total of the chart's height. Tapping a bar selects it and hands it to the
 * callback; the selected bar is drawn solid, the others faded.
 */
class RvItemBinder(val type: Type, val mode: Int, val callback: Callback) :
    ItemViewBinder<HeatDataPoint, RvItemBinder.ViewHolder>() {

    enum class Type(val color: Int) {
        SPORT(Color.rgb(0x3C, 0x8D, 0xF0)),
        HEAT(Color.rgb(0xF5, 0x7C, 0x2A)),
        STEP(Color.rgb(0x2E, 0xB8, 0x72))
    }

    fun interface Callback {
        fun onItemSelected(point: HeatDataPoint)
    }

    /** The callback of the family pages: the tapped bar and its place in the chart. */
    fun interface IndexedCallback {
        fun onItemSelected(point: HeatDataPoint, position: Int)
    }

    private var indexedCallback: IndexedCallback? = null

    constructor(type: Type, mode: Int, callback: IndexedCallback) : this(type, mode, Callback {}) {
        indexedCallback = callback
    }

    // Lets a one-argument lambda pick the plain callback beside the indexed one.
    constructor(type: Type, mode: Int, callback: (HeatDataPoint) -> Unit) : this(type, mode, Callback(callback))

    class ViewHolder(val slot: FrameLayout, val bar: View) : RecyclerView.ViewHolder(slot)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val slots = when (mode) { 0 -> 24; 1 -> 7; else -> 12 }
        val slot = FrameLayout(parent.context)
        slot.layoutParams = ViewGroup.LayoutParams(parent.width / slots, CHART_HEIGHT)
        val bar = View(parent.context)
        bar.setBackgroundColor(type.color)
        slot.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM))
        return ViewHolder(slot, bar)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HeatDataPoint) {
        val height = if (item.total == 0f) 0 else (CHART_HEIGHT * item.value / item.total).toInt()
        holder.bar.layoutParams.height = height
        holder.bar.alpha = if (item.selected) 1f else 0.5f
        holder.slot.setOnClickListener {
            (adapter.items).forEach { (it as? HeatDataPoint)?.selected = false }
            item.selected = true
            adapter.notifyDataSetChanged()
            callback.onItemSelected(item)
            indexedCallback?.onItemSelected(item, holder.adapterPosition)
        }
        holder.bar.requestLayout()
    }

    companion object {
        const val CHART_HEIGHT = 400
    }
}
