/*
 * Binds a live lecture's card: the item is stored for equality, no binding variable is set, and
 * the listener given to withBindListener runs after each bind. The item decides whether Epoxy
 * rebinds the card.
 */
package models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.respond.LastTenLiveRespondItem

/** A live lecture's card in the partner lists (layout/last_live.xml): its cover and its live tag. */
class LastLiveBindingModel_ : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * lateinit: equals and hashCode throw until withItem has been called.
     */
    lateinit var item: LastTenLiveRespondItem
    private var onBind: OnModelBoundListener<LastLiveBindingModel_, DataBindingHolder>? = null

    /**
     * Overridden to return the concrete type, so withItem and the other setters can follow id(...)
     * in a chain.
     */
    override fun id(key: CharSequence?): LastLiveBindingModel_ = apply { super.id(key) }

    /**
     * Stores the item; equality and hashing both read it.
     */
    fun withItem(item: LastTenLiveRespondItem) = apply { this.item = item }

    /** The card keeps the layout's own look: nothing to set. */
    fun defaults() = this

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    fun withBindListener(listener: OnModelBoundListener<LastLiveBindingModel_, DataBindingHolder>) = apply { onBind = listener }

    override fun getDefaultLayout() = R.layout.last_live

    /**
     * The binding receives nothing here; any per-item content has to come from the bind listener.
     */
    override fun setDataBindingVariables(binding: ViewDataBinding) {}

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingHolder, position: Int) {}

    /**
     * Invoked with this model after each bind.
     */
    override fun handlePostBind(objectToBind: DataBindingHolder, position: Int) {
        onBind?.onModelBound(this, objectToBind, position)
    }

    /**
     * Only the item is compared; the listener is not.
     */
    override fun equals(other: Any?) = other is LastLiveBindingModel_ && super.equals(other) && item == other.item

    override fun hashCode() = 31 * super.hashCode() + item.hashCode()
}
