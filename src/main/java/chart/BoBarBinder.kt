package chart

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

/**
 * Draws a BoBarData as a bar from its lowest to its highest value on the 70-100 % scale, in a day
 * (mode 0, 24 slots), week (1, 7) or year (2, 12) chart. Tapping a bar selects it and hands it to
 * onSelect; the selected bar is drawn solid, the others faded, empty periods not at all.
 */
class BoBarBinder(val mode: Int, val onSelect: (BoBarData) -> Unit) :
    ItemViewBinder<BoBarData, BoBarBinder.ViewHolder>() {

    class ViewHolder(val slot: FrameLayout, val bar: View) : RecyclerView.ViewHolder(slot)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val slots = when (mode) { 0 -> 24; 1 -> 7; else -> 12 }
        val slot = FrameLayout(parent.context)
        slot.layoutParams = ViewGroup.LayoutParams(parent.width / slots, CHART_HEIGHT)
        val bar = View(parent.context)
        bar.setBackgroundColor(Color.rgb(0x3C, 0x8D, 0xF0))
        slot.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        return ViewHolder(slot, bar)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BoBarData) {
        val params = holder.bar.layoutParams as FrameLayout.LayoutParams
        params.height = if (item.max == 0) 0 else maxOf(4, CHART_HEIGHT * (item.max - item.min) / SCALE)
        params.topMargin = CHART_HEIGHT * (FULL - item.max.coerceIn(FULL - SCALE, FULL)) / SCALE
        holder.bar.layoutParams = params
        holder.bar.alpha = if (item.selected) 1f else 0.5f
        holder.slot.setOnClickListener {
            if (item.max == 0) return@setOnClickListener
            adapter.items.forEach { (it as? BoBarData)?.selected = false }
            item.selected = true
            adapter.notifyDataSetChanged()
            onSelect(item)
        }
    }

    companion object {
        const val CHART_HEIGHT = 400
        const val FULL = 100
        const val SCALE = 30
    }
}
