package app.epoxy.models

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import app.heat.HeatSummaryText
import com.airbnb.epoxy.EpoxyModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import health.HeartRateBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rows of the heart-rate detail pages (day / week / month / year): each binds its plain layout
 * by view id; two rows are equal when their shown values are, so Epoxy rebinds only changed rows.
 */
abstract class DetailRowModel(private val layout: Int) : EpoxyModel<View>() {
    override fun getDefaultLayout() = layout

    /** The values the row shows. */
    abstract fun shown(): List<Any?>

    override fun equals(other: Any?) =
        other is DetailRowModel && other.javaClass == javaClass && super.equals(other) && shown() == other.shown()

    override fun hashCode() = 31 * super.hashCode() + shown().hashCode()
}

private fun View.text(id: Int, text: CharSequence?) {
    findViewById<TextView>(id).text = text
}

/** The big value of the selected point with its unit. */
class ValueUnitModel : DetailRowModel(R.layout.value_unit_item) {
    private var summary: HeatSummaryText? = null

    fun summary(summary: HeatSummaryText) = apply { this.summary = summary }

    override fun shown() = listOf(summary)

    override fun bind(view: View) {
        view.text(R.id.tv_value, summary?.value)
        view.text(R.id.tv_unit, summary?.subText)
    }
}

/** The period's summary card: a title with its icon and two values (e.g. range and average). */
class BpCardModel : DetailRowModel(R.layout.bp_card_item) {
    private var title = ""
    private var first: HeatSummaryText? = null
    private var second: HeatSummaryText? = null
    private var icon: Drawable? = null

    fun title(title: String) = apply { this.title = title }

    fun first(first: HeatSummaryText) = apply { this.first = first }

    fun second(second: HeatSummaryText) = apply { this.second = second }

    fun icon(icon: Drawable?) = apply { this.icon = icon }

    override fun shown() = listOf(title, first, second)

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_title).apply {
            text = title
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }
        view.text(R.id.tv_first_value, first?.let { "${it.value} ${it.subText}".trim() })
        view.text(R.id.tv_first_note, first?.note)
        view.text(R.id.tv_second_value, second?.let { "${it.value} ${it.subText}".trim() })
        view.text(R.id.tv_second_note, second?.note)
    }
}

/** The records list's row for a period without readings. */
class EmptyRecordModel : DetailRowModel(R.layout.detail_text_item) {
    override fun shown() = emptyList<Any?>()

    override fun bind(view: View) {
        view.text(R.id.tv_text, view.context.getString(R.string.record_empty))
    }
}

/** One record: a reading (its time and rate) or a day / month (its date and rate range). */
class RecordItemModel : DetailRowModel(R.layout.record_item) {
    private var record: HeartRateBean? = null
    private var showDivider = true

    fun record(record: HeartRateBean) = apply { this.record = record }

    fun showDivider(showDivider: Boolean) = apply { this.showDivider = showDivider }

    override fun shown() = listOf(record, showDivider)

    override fun bind(view: View) {
        val bean = record ?: return
        val pattern = when (bean.type) {
            HealthDataType.day, HealthDataType.hour -> "HH:mm"
            HealthDataType.year -> "yyyy/MM"
            else -> "MM/dd"
        }
        view.text(R.id.tv_record_time, SimpleDateFormat(pattern, Locale.getDefault()).format(Date(bean.dayTimestamp * 1000)))
        view.text(R.id.tv_record_value, "${bean.displayValue()} ${view.context.getString(R.string.bmp_unit)}")
        view.findViewById<View>(R.id.v_divider).visibility = if (showDivider) View.VISIBLE else View.GONE
    }
}

/** A tappable text row; [clickListener] runs on a tap. */
abstract class ClickRowModel(private val textRes: Int) : DetailRowModel(R.layout.detail_text_item) {
    private var clickListener: View.OnClickListener? = null

    fun clickListener(clickListener: View.OnClickListener) = apply { this.clickListener = clickListener }

    open fun text(view: View): CharSequence = view.context.getString(textRes)

    override fun shown() = emptyList<Any?>()

    override fun bind(view: View) {
        view.text(R.id.tv_text, text(view))
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
    }
}

/** Below the whole (expanded) records list: collapses it again. */
class BpViewMoreModel : ClickRowModel(R.string.record_collapse)

/** Below the first ten records: shows the rest. */
class BpLoadMoreModel : ClickRowModel(R.string.record_load_more)

/** The "more about" row that opens the knowledge page. */
class MoreAboutBpModel : ClickRowModel(0) {
    private var title = ""

    fun title(title: String) = apply { this.title = title }

    override fun text(view: View) = title

    override fun shown() = listOf(title)
}
