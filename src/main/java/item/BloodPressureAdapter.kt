/*
 * Each column is a FrameLayout one 24th of the parent's width, holding one red bar. Binding turns
 * hmax and hmin into pixel offsets from the top, so higher values sit nearer the top.
 */
package item

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import bpitem.BloodPressureItem
import me.drakeet.multitype.ItemViewBinder

/**
 * A chart column of a BloodPressureItem: a bar from its lowest to its highest systolic value on the
 * 60-140 scale of the heart and pressure day charts; a column without readings stays empty.
 */
class BloodPressureAdapter : ItemViewBinder<BloodPressureItem, BloodPressureAdapter.ViewHolder>() {

    class ViewHolder(val slot: FrameLayout, val bar: View) : RecyclerView.ViewHolder(slot)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val slot = FrameLayout(parent.context)
        slot.layoutParams = ViewGroup.LayoutParams(parent.width / 24, ViewGroup.LayoutParams.MATCH_PARENT)
        val bar = View(parent.context)
        bar.setBackgroundColor(Color.rgb(0xE8, 0x5B, 0x5B))
        slot.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        return ViewHolder(slot, bar)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BloodPressureItem) {
        // The slot's height is MATCH_PARENT, which is not positive, so the parent's measured
        // height is used instead; it is 0 before layout.
        val height = holder.slot.layoutParams.height.takeIf { it > 0 } ?: (holder.itemView.parent as? View)?.height ?: 0
        val params = holder.bar.layoutParams as FrameLayout.LayoutParams
        // For example, with height 160 a value of 120 gives 160*20/80 = 40. Values outside 60..140
        // sit at the ends.
        fun y(value: Int) = height * (MAX - value.coerceIn(MIN, MAX)) / (MAX - MIN)
        params.topMargin = y(item.hmax)
        // An hmax of 0 marks a column without readings. Otherwise the bar is at least 4 px tall,
        // so equal bounds still show.
        params.height = if (item.hmax == 0) 0 else maxOf(4, y(item.hmin) - y(item.hmax))
        holder.bar.layoutParams = params
    }

    companion object {
        const val MIN = 60
        const val MAX = 140
    }
}
