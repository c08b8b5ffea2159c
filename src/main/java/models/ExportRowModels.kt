/*
 * Provides the export screen's rows: a title row, a row with title, subtitle and description, and
 * ModelCollector builders for these and for VipDataExportModel. The title and description models
 * fill their views by hand in bind and compare their text in equals, so Epoxy rebinds a row only
 * when its text changes.
 */
package models

import android.view.View
import android.widget.TextView
import app.epoxy.models.VipDataExportModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.health.yanhe.doctornew.R

/** A section title row (common_export_title). */
class CommonTitleModel : EpoxyModel<View>() {
    /**
     * Empty until setTitle is called.
     */
    private var title = ""

    /**
     * The setters return the model through apply, so calls can be chained inside a builder block.
     */
    fun setTitle(title: String) = apply { this.title = title }

    override fun getDefaultLayout() = R.layout.common_export_title

    /**
     * The layout's root must itself be a TextView, or this cast throws.
     */
    override fun bind(view: View) {
        (view as TextView).text = title
    }

    /**
     * The title joins Epoxy's own checks, so a new title makes the row unequal and rebinds it.
     */
    override fun equals(other: Any?) = other is CommonTitleModel && super.equals(other) && title == other.title

    override fun hashCode() = 31 * super.hashCode() + title.hashCode()
}

/** A described item (common_export_description): title, subtitle and description. */
class CommonDescriptionModel : EpoxyModel<View>() {
    private var title = ""
    private var subtitle = ""
    private var description = ""

    /**
     * Always the same id, so only one such row can appear in a list whose ids must be unique.
     */
    fun assignId() = apply { id("description") }

    fun setTitle(title: String) = apply { this.title = title }

    fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }

    fun setDescription(description: String) = apply { this.description = description }

    override fun getDefaultLayout() = R.layout.common_export_description

    /**
     * All three texts are written on every bind, with empty strings for any not set.
     */
    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<TextView>(R.id.tv_subtitle).text = subtitle
        view.findViewById<TextView>(R.id.tv_description).text = description
    }

    override fun equals(other: Any?) = other is CommonDescriptionModel && super.equals(other) &&
        title == other.title && subtitle == other.subtitle && description == other.description

    /**
     * Combines the three strings in the same order that equals compares them.
     */
    override fun hashCode() = ((31 * super.hashCode() + title.hashCode()) * 31 + subtitle.hashCode()) * 31 + description.hashCode()
}

/**
 * Each builder creates the model, applies the caller's block and adds it to the collector.
 */
fun ModelCollector.commonTitle(block: CommonTitleModel.() -> Unit) = add(CommonTitleModel().apply(block))

fun ModelCollector.commonDescription(block: CommonDescriptionModel.() -> Unit) = add(CommonDescriptionModel().apply(block))

fun ModelCollector.vipDataExport(block: VipDataExportModel.() -> Unit) = add(VipDataExportModel().apply(block))
