package app.pressure.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util2.AppUtils
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.PressureEntity
import me.drakeet.multitype.ItemViewBinder
import org.joda.time.DateTime

/** A pressure reading in the list: its value, its level (in the level's colour) and its time of day. */
class PressureEntityBinder : ItemViewBinder<PressureEntity, PressureDateBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PressureDateBinder.ViewHolder =
        PressureDateBinder.ViewHolder(inflater.inflate(R.layout.item_pressure_row, parent, false))

    override fun onBindViewHolder(holder: PressureDateBinder.ViewHolder, item: PressureEntity) {
        holder.value.text = item.pressure.toString()
        holder.result.text = AppUtils.getPressureText(item.pressure)
        holder.result.setTextColor(AppUtils.getPressureColor(item.pressure))
        // dayTimestamp is in seconds.
        holder.time.text = DateTime(item.dayTimestamp * 1000).toString("HH:mm")
    }
}
