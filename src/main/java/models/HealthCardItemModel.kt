/*
 * Provides one generic data-binding card for the health tab, with type aliases naming its
 * variants. item(...) stores a reading and a post-bind listener in one call. Binding sets only the
 * item variable, and the listener then runs with the filled holder. Layout and item together
 * decide equality.
 */
package models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.BR
import healthcard.HealthBpItem

/**
 * A card of the health tab that binds one reading ([item], variable item) into [layout]; [listener]
 * (the card's binder, home2) runs after each bind.
 */
class HealthCardItemModel<T>(private val layout: Int) : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * lateinit: binding, equals or hashCode before item(...) throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var item: HealthBpItem<T>
    var listener: OnModelBoundListener<DataBindingEpoxyModel, DataBindingHolder>? = null

    /**
     * onMutation comes first so that Epoxy can report a change made after the model was added to a
     * built list.
     */
    fun item(item: HealthBpItem<T>, listener: OnModelBoundListener<DataBindingEpoxyModel, DataBindingHolder>) = apply {
        onMutation()
        this.item = item
        this.listener = listener
    }

    override fun getDefaultLayout(): Int = layout

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        // The layout must declare a variable named item of a type that accepts HealthBpItem.
        binding.setVariable(BR.item, item)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, model: DataBindingHolder, position: Int) {}

    /**
     * Runs after the item is bound, so the listener can read or adjust the filled views.
     */
    override fun handlePostBind(holder: DataBindingHolder, position: Int) {
        listener?.onModelBound(this, holder, position)
    }

    /**
     * Layout is compared too, because different cards may carry equal items.
     */
    override fun equals(other: Any?): Boolean =
        other is HealthCardItemModel<*> && super.equals(other) && layout == other.layout && item == other.item

    /**
     * Layout is left out of the hash, which stays consistent with equals since equal models also
     * share a layout.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + item.hashCode()
}

/**
 * The pressure and add-device aliases both name HealthCardItemModel<Any>, so they are one type.
 */
typealias HealthFragmentItemHeatModel = HealthCardItemModel<List<com.health.yanhe.fragments.DataBean.HistoryHeatData>>
typealias HealthFragmentItemPressureModel = HealthCardItemModel<Any>
typealias HealthFragmentItemBreathModel = HealthCardItemModel<List<health.BreathBean>>
typealias HomeHealthAddDeviceItemModel = HealthCardItemModel<Any>
