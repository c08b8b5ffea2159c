package chart

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

/**
 * Draws one SleepDayItem as a stacked bar of a week (mode 1, 7 slots) or year (mode 2, 12 slots)
 * chart: light sleep on deep sleep, scaled to 12 hours. Tapping a bar selects it and hands it to
 * the callback; the selected bar is drawn solid, the others faded.
 */
class SleepDayItemBinder(val mode: Int, val callback: (SleepDayItem) -> Unit) :
    ItemViewBinder<SleepDayItem, SleepDayItemBinder.ViewHolder>() {

    class ViewHolder(val slot: FrameLayout, val bar: LinearLayout, val light: View, val deep: View) :
        RecyclerView.ViewHolder(slot)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val slot = FrameLayout(parent.context)
        slot.layoutParams = ViewGroup.LayoutParams(parent.width / (if (mode == 1) 7 else 12), CHART_HEIGHT)
        val bar = LinearLayout(parent.context)
        bar.orientation = LinearLayout.VERTICAL
        val light = View(parent.context).apply { setBackgroundColor(LIGHT_COLOR) }
        val deep = View(parent.context).apply { setBackgroundColor(DEEP_COLOR) }
        bar.addView(light, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        bar.addView(deep, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        slot.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        return ViewHolder(slot, bar, light, deep)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SleepDayItem) {
        holder.light.layoutParams.height = CHART_HEIGHT * minOf(item.data.lightSleep, MAX_MINUTES) / MAX_MINUTES
        holder.deep.layoutParams.height = CHART_HEIGHT * minOf(item.data.deepSleep, MAX_MINUTES) / MAX_MINUTES
        holder.bar.alpha = if (item.selected) 1f else 0.5f
        holder.slot.setOnClickListener {
            adapter.items.forEach { (it as? SleepDayItem)?.selected = false }
            item.selected = true
            adapter.notifyDataSetChanged()
            callback(item)
        }
        holder.bar.requestLayout()
    }

    companion object {
        const val CHART_HEIGHT = 400
        /** The chart's top: 12 hours. */
        const val MAX_MINUTES = 720
        const val DEEP_COLOR = -5406721
        const val LIGHT_COLOR = -2504450
    }
}
