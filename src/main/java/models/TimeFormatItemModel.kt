/*
 * Shows one time-format choice as a data-binding row that reuses the repeat-day item layout.
 * Callers set the choice, the full list and the click listener through chained setters. On bind,
 * the choice's content and checked flag fill the text and mark. A tap hands the listener this
 * model, whose selected() and list() let it update the whole set.
 */
package models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.health.yanhe.doctornew.R
import databinding.Y007RepeatItemBinding
import settings.RepeatItem

/**
 * A row of the time format screen (/y007/time_format): the format's name and a mark when it is
 * picked; a tap goes to [onClick] with the whole [list] at hand.
 */
class TimeFormatItemModel : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Holds this row's entry whatever its checked flag; the default is empty and unchecked.
     */
    private var selected = RepeatItem("", "", false)
    private var list: List<RepeatItem> = emptyList()
    private var onClick: OnModelClickListener<TimeFormatItemModel, DataBindingEpoxyModel.DataBindingHolder>? = null

    fun selected(item: RepeatItem) = apply { selected = item }

    fun selected() = selected

    fun list(list: List<RepeatItem>) = apply { this.list = list }

    fun list() = list

    fun onClick(listener: OnModelClickListener<TimeFormatItemModel, DataBindingEpoxyModel.DataBindingHolder>) = apply { onClick = listener }

    override fun getDefaultLayout() = R.layout.y007_repeat_item

    /**
     * The cast relies on the default layout; bound to any other layout it would throw
     * ClassCastException.
     */
    override fun setDataBindingVariables(binding: ViewDataBinding) {
        (binding as Y007RepeatItemBinding).apply {
            tvContent.text = selected.content
            icon.setBackgroundResource(if (selected.checked) R.drawable.icon_choose_sel else R.drawable.shape_protol_circle)
            // The listener receives no holder and position -1, so it must find the row through the
            // model.
            root.setOnClickListener { onClick?.onClick(this@TimeFormatItemModel, null, it, -1) }
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingEpoxyModel.DataBindingHolder, position: Int) {}

    override fun handlePostBind(objectToBind: DataBindingEpoxyModel.DataBindingHolder, position: Int) {}

    /**
     * Equality ignores list and onClick, so only a changed entry makes Epoxy rebind the row.
     */
    override fun equals(other: Any?) = other is TimeFormatItemModel && super.equals(other) && selected == other.selected

    override fun hashCode() = super.hashCode() * 31 + selected.hashCode()
}
