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
 * A temperature unit row of the weather unit screen (/y007/weather_unit): the unit's name, a mark
 * when it is picked; a tap goes to [listener] with the whole [list] at hand.
 */
class WeatherUnitItemModel : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    @JvmField
    var item = RepeatItem("", "", false)
    private var list: List<RepeatItem> = emptyList()
    private var listener: OnModelClickListener<WeatherUnitItemModel, DataBindingEpoxyModel.DataBindingHolder>? = null

    /** The row's model id: the unit's key. */
    fun value(value: String) = apply { id("unit", value) }

    fun item(item: RepeatItem) = apply { this.item = item }

    fun list(list: List<RepeatItem>) = apply { this.list = list }

    fun list() = list

    fun listener(listener: OnModelClickListener<WeatherUnitItemModel, DataBindingEpoxyModel.DataBindingHolder>) =
        apply { this.listener = listener }

    override fun getDefaultLayout() = R.layout.y007_repeat_item

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        (binding as Y007RepeatItemBinding).apply {
            tvContent.text = item.content
            icon.setBackgroundResource(if (item.checked) R.drawable.icon_choose_sel else R.drawable.shape_protol_circle)
            // Set on every bind (inside a group the row gets no post-bind call, nor a holder: position -1 as Epoxy gives a grouped model).
            root.setOnClickListener { listener?.onClick(this@WeatherUnitItemModel, null, it, -1) }
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingEpoxyModel.DataBindingHolder, position: Int) {}

    override fun handlePostBind(objectToBind: DataBindingEpoxyModel.DataBindingHolder, position: Int) {}


    override fun equals(other: Any?) = other is WeatherUnitItemModel && super.equals(other) && item == other.item

    override fun hashCode() = super.hashCode() * 31 + item.hashCode()
}
