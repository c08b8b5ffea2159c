/*
 * Builds a selectable time-range row. Setters fill value, items and the tap listener, and data
 * binding shows the title with a chosen or empty circle. After each bind, the whole row forwards
 * taps to the listener with the bound position. The vipExportTime builder adds a fresh model per
 * call.
 */
package app.epoxy.models

import androidx.databinding.ViewDataBinding
import app.databinding.VipExportTimeItemBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelClickListener
import com.health.yanhe.doctornew.R
import state.VipExportItem

/** A time range row of the data export (vip_export_time_item): its item, the whole list, and a tap listener. */
class VipExportTimeModel : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Must be set before the model is bound, compared or hashed, since all three read it.
     */
    lateinit var value: VipExportItem
        private set
    private var items: List<VipExportItem> = emptyList()
    private var onClick: OnModelClickListener<VipExportTimeModel, DataBindingHolder>? = null

    fun value(value: VipExportItem) = apply { this.value = value }
    fun item() = value
    fun items(items: List<VipExportItem>) = apply { this.items = items }
    fun onA(listener: OnModelClickListener<VipExportTimeModel, DataBindingHolder>) = apply { onClick = listener }

    override fun getDefaultLayout() = R.layout.vip_export_time_item

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding as VipExportTimeItemBinding
        binding.title = value.title
        // For example, selected true shows icon_choose_sel and false shows shape_protol_circle.
        binding.ivChoose.setBackgroundResource(if (value.selected) R.drawable.icon_choose_sel else R.drawable.shape_protol_circle)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingHolder, position: Int) {}

    override fun handlePostBind(objectToBind: DataBindingHolder, position: Int) {
        val root = objectToBind.dataBinding.root
        // The position is the one from this bind. The listener is read at tap time, so a null
        // listener makes taps do nothing.
        root.setOnClickListener { view -> onClick?.onClick(this, objectToBind, view, position) }
    }

    /**
     * Only value decides equality, not items or the listener.
     */
    override fun equals(other: Any?) = other is VipExportTimeModel && super.equals(other) && value == other.value

    override fun hashCode() = 31 * super.hashCode() + value.hashCode()
}

fun ModelCollector.vipExportTime(block: VipExportTimeModel.() -> Unit) = add(VipExportTimeModel().apply(block))
