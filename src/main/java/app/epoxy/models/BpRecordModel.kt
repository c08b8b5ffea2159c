/*
 * Fills a record_item row from one VBloodPressure: its time or date, chosen by the record's data
 * type, the formatted pressure with its status text, the divider and a tap handler. The builder
 * methods only store values, and bind reads them all.
 */
package app.epoxy.models

import android.view.View
import android.widget.TextView
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.doctornew.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One blood-pressure record: a reading (its time) or a day / month (its date, the averages), with its level. */
class BpRecordModel : DetailRowModel(R.layout.record_item) {
    private var bp: VBloodPressure? = null
    private var showSplitLine = true
    private var detailClick: View.OnClickListener? = null

    fun bpData(bp: VBloodPressure) = apply { this.bp = bp }

    fun showSplitLine(showSplitLine: Boolean) = apply { this.showSplitLine = showSplitLine }

    /** A tap on the row (the history opens the record's details). */
    fun detailClick(detailClick: View.OnClickListener) = apply { this.detailClick = detailClick }

    override fun shown() = listOf(bp, showSplitLine)

    override fun bind(view: View) {
        // With no record set, the row's views are left as they were.
        val pressure = bp ?: return
        // A day or hour record shows a clock time such as "08:30", a year record shows year and
        // month, and any other type shows month and day.
        val pattern = when (pressure.healthDataType) {
            HealthDataType.day, HealthDataType.hour -> "HH:mm"
            HealthDataType.year -> "yyyy/MM"
            else -> "MM/dd"
        }
        view.findViewById<TextView>(R.id.tv_record_time).text =
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date(pressure.dayTimestamp * 1000))
        view.findViewById<TextView>(R.id.tv_record_value).text =
            "${pressure.formatBloodPressure()} ${pressure.statusText}"
        view.findViewById<View>(R.id.v_divider).visibility = if (showSplitLine) View.VISIBLE else View.GONE
        // A null detailClick removes any listener a recycled view still held.
        view.setOnClickListener(detailClick)
    }
}
