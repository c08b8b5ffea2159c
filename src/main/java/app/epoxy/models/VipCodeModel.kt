/*
 * Builds an Epoxy row from vip_code_input_item that holds a TextModel but sets no binding
 * variables itself. All wiring of the field and button is left to the bound listener, which runs
 * after each bind with the holder and position. Builder setters return the model so calls chain.
 */
package app.epoxy.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import androidx.databinding.ViewDataBinding
import com.health.yanhe.doctornew.R
import state.TextModel

/** The VIP code screen's entry row (vip_code_input_item): the code typed so far; its listener wires the field and the button. */
class VipCodeModel : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private var item = TextModel()
    private var listener: OnModelBoundListener<DataBindingEpoxyModel, DataBindingHolder>? = null

    fun item() = item
    fun item(item: TextModel) = apply { this.item = item }

    /** The row's fixed id: one a list. */
    fun withUser() = apply { id("code") }
    fun clickListener(listener: OnModelBoundListener<DataBindingEpoxyModel, DataBindingHolder>) = apply { this.listener = listener }

    override fun getDefaultLayout() = R.layout.vip_code_input_item
    override fun setDataBindingVariables(binding: ViewDataBinding) {}
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingHolder, position: Int) {}
    /**
     * Runs after every bind. With no listener set, the row binds with nothing wired.
     */
    override fun handlePostBind(holder: DataBindingHolder, position: Int) {
        listener?.onModelBound(this, holder, position)
    }

    /**
     * Only the item and Epoxy's base fields decide equality, so replacing the listener alone
     * doesn't rebind the row.
     */
    override fun equals(other: Any?) = other is VipCodeModel && super.equals(other) && item == other.item
    override fun hashCode() = 31 * super.hashCode() + item.hashCode()
}
