package app.pressure.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import me.drakeet.multitype.ItemViewBinder

/**
 * Draws a PressureHourItem as a bar from its lowest to its highest reading on the 0-100 scale, in
 * its level's colour, in a day (mode 0, 24 slots) or month (31 slots) chart. Tapping a bar with
 * readings selects it and hands it to onSelect; the selected bar is solid, the others faded.
 */
class PressureBarBinder(val mode: Int, val onSelect: (PressureHourItem) -> Unit) :
    ItemViewBinder<PressureHourItem, PressureBarBinder.ViewHolder>() {

    class ViewHolder(val slot: FrameLayout, val bar: View) : RecyclerView.ViewHolder(slot)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val slots = if (mode == 0) 24 else 31
        val slot = FrameLayout(parent.context)
        slot.layoutParams = ViewGroup.LayoutParams(parent.width / slots, CHART_HEIGHT)
        val bar = View(parent.context)
        slot.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        return ViewHolder(slot, bar)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PressureHourItem) {
        val params = holder.bar.layoutParams as FrameLayout.LayoutParams
        params.height = if (item.max == 0) 0 else maxOf(4, CHART_HEIGHT * (item.max - item.min) / FULL)
        params.topMargin = CHART_HEIGHT * (FULL - item.max.coerceIn(0, FULL)) / FULL
        holder.bar.layoutParams = params
        holder.bar.setBackgroundColor(AppUtils.getPressureColor(item.average))
        holder.bar.alpha = if (item.selected) 1f else 0.5f
        holder.slot.setOnClickListener {
            if (item.max == 0) return@setOnClickListener
            adapter.items.forEach { (it as? PressureHourItem)?.selected = false }
            item.selected = true
            adapter.notifyDataSetChanged()
            onSelect(item)
        }
    }

    companion object {
        const val CHART_HEIGHT = 400
        const val FULL = 100
    }
}
