package ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helper.DensityUtils
import app.helper.NumberUtils
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.TodaySport
import org.joda.time.DateTime
import units.sportUnit

/**
 * The sport distance of each day (mode 1, week page) or month (mode 0, year page), one row each:
 * the date and the distance in the user's unit. A tap hands the row's record to itemListener.
 */
class SportRecordAdapter(val context: Context?, val items: List<TodaySport>) :
    RecyclerView.Adapter<SportRecordAdapter.Holder>() {
    var mode = 1
    var itemListener: ((TodaySport) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val dateText: TextView = view.findViewById(R.id.tv_date)
        val distanceText: TextView = view.findViewById(R.id.tv_distance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sport_record, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.dateText.text = DateTime(item.dayTimestamp * 1000).toString(if (mode == 1) "MM-dd" else "yyyy-MM")
        holder.distanceText.text =
            DensityUtils.convertDistance(NumberUtils.formatDecimal(item.runningDistance / 1000.0)) + sportUnit()
        holder.itemView.setOnClickListener { itemListener?.invoke(item) }
    }

    override fun getItemCount() = items.size
}
