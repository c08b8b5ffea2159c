/*
 * Shows one selectable day of a reminder's repeat set as a data-binding Epoxy row. The caller sets
 * item, list and the click listener through chained setters before adding the model. On bind, the
 * row's text and mark come from item. A tap hands the listener this model, so it can read item()
 * and list() to work out the new selection.
 */
package models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelClickListener
import com.health.yanhe.doctornew.R
import databinding.Y007RepeatItemBinding
import settings.RepeatItem

/**
 * A day row of the reminder repeat screen (/health_remind/repeat): the day's name and a mark when it
 * is picked; a tap goes to [clickListener] with the whole [list] at hand.
 */
class RepeatSwitchModel : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Placeholder until item() is called: empty content, unchecked.
     */
    private var item = RepeatItem("", "", false)
    private var list: List<RepeatItem> = emptyList()
    private var clickListener: OnModelClickListener<RepeatSwitchModel, DataBindingEpoxyModel.DataBindingHolder>? = null

    fun item(item: RepeatItem) = apply { this.item = item }

    fun item() = item

    fun list(list: List<RepeatItem>) = apply { this.list = list }

    fun list() = list

    fun clickListener(listener: OnModelClickListener<RepeatSwitchModel, DataBindingEpoxyModel.DataBindingHolder>) =
        apply { clickListener = listener }

    override fun getDefaultLayout() = R.layout.y007_repeat_item

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        (binding as Y007RepeatItemBinding).apply {
            tvContent.text = item.content
            // The background is set on every bind, so a recycled view always takes this row's
            // state: the selected icon when checked, otherwise the plain circle.
            icon.setBackgroundResource(if (item.checked) R.drawable.icon_choose_sel else R.drawable.shape_protol_circle)
            // The listener gets a null holder and position -1, so it must identify the row through
            // the model, not a position.
            root.setOnClickListener { clickListener?.onClick(this@RepeatSwitchModel, null, it, -1) }
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingEpoxyModel.DataBindingHolder, position: Int) {}

    override fun handlePostBind(objectToBind: DataBindingEpoxyModel.DataBindingHolder, position: Int) {}

    /**
     * Only item takes part in Epoxy's diff. A model that differs only in list or listener counts
     * as equal, so the view keeps the click handler of the model it was last bound with.
     */
    override fun equals(other: Any?) = other is RepeatSwitchModel && super.equals(other) && item == other.item

    override fun hashCode() = super.hashCode() * 31 + item.hashCode()
}

/** Adds a [RepeatSwitchModel] built by [block], as Epoxy's generated builder would. */
inline fun ModelCollector.repeatSwitch(block: RepeatSwitchModel.() -> Unit) = add(RepeatSwitchModel().apply(block))
