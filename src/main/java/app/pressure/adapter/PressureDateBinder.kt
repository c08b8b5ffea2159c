/*
 * Shows the pressure list's heading row by copying a PressureListTitle's value, result and time
 * text into the three columns of item_pressure_row. PressureEntityBinder reuses this ViewHolder
 * with the same layout, so changing these views changes both kinds of row.
 */
package app.pressure.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.PressureListTitle
import me.drakeet.multitype.ItemViewBinder

/** The heading row of the pressure list: value, level and time columns. */
class PressureDateBinder : ItemViewBinder<PressureListTitle, PressureDateBinder.ViewHolder>() {

    /**
     * Finds the three column views once, when the row is inflated, so each bind only sets their
     * text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val value: TextView = view.findViewById(R.id.tv_pressure_value)
        val result: TextView = view.findViewById(R.id.tv_pressure_result)
        val time: TextView = view.findViewById(R.id.tv_pressure_time)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_pressure_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: PressureListTitle) {
        holder.value.text = item.value
        holder.result.text = item.result
        holder.time.text = item.time
    }
}
