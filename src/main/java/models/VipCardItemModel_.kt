/*
 * Represents a VIP plan card. Its SortItem is stored and read through the HomeBindingModel base
 * under BR.item. The model also offers an Int id overload and an optional listener that is called
 * after each bind.
 */
package models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import model.SortItem

/** A VIP plan card of the order screen (layout vip_card_item, `app.databinding.VipCardBinding`): its plan. */
class VipCardItemModel_ : HomeBindingModel<VipCardItemModel_>(R.layout.vip_card_item),
    GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private var boundListener: OnModelBoundListener<VipCardItemModel_, DataBindingHolder>? = null

    val item: SortItem get() = value(BR.item)

    fun item(item: SortItem) = value(BR.item, item)

    /**
     * The Int id is widened to Long, and the chained return keeps this builder's type.
     */
    fun id(id: Int): VipCardItemModel_ = apply { super.id(id.toLong()) }

    fun onBind(listener: OnModelBoundListener<VipCardItemModel_, DataBindingHolder>) = apply {
        // onMutation lets Epoxy catch a listener set after the model was added.
        onMutation()
        boundListener = listener
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingHolder, position: Int) {}

    override fun handlePostBind(holder: DataBindingHolder, position: Int) {
        boundListener?.onModelBound(this, holder, position)
    }
}
