/*
 * Three row models for the blood-pressure history list. Each keeps its texts in fields set by
 * chained setters, lists them in shown, and writes them into its layout in bind. DateHeaderModel
 * and TitleModel use the same detail_text_item layout and differ only in their field.
 */
package models

import android.view.View
import android.widget.TextView
import app.epoxy.models.DetailRowModel
import com.health.yanhe.doctornew.R

/** A day's header above its records in the blood-pressure history. */
class DateHeaderModel : DetailRowModel(R.layout.detail_text_item) {
    private var date = ""

    fun date(date: String) = apply { this.date = date }

    override fun shown() = listOf(date)

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_text).text = date
    }
}

/** A heading row. */
class TitleModel : DetailRowModel(R.layout.detail_text_item) {
    private var title = ""

    fun title(title: String) = apply { this.title = title }

    override fun shown() = listOf(title)

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_text).text = title
    }
}

/** A label with its value, and a divider under it once [showDivider] is called. */
class InfoModel : DetailRowModel(R.layout.record_item) {
    private var label = ""
    private var value = ""
    /**
     * False until showDivider is called. No setter turns it back off, so once a model has a
     * divider it keeps it.
     */
    private var divider = false

    fun label(label: String) = apply { this.label = label }

    fun value(value: String) = apply { this.value = value }

    fun showDivider() = apply { divider = true }

    override fun shown() = listOf(label, value, divider)

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_record_time).text = label
        view.findViewById<TextView>(R.id.tv_record_value).text = value
        // GONE rather than INVISIBLE, so a row without a divider takes no space for one.
        view.findViewById<View>(R.id.v_divider).visibility = if (divider) View.VISIBLE else View.GONE
    }
}
